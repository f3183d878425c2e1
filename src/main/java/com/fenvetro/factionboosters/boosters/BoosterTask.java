/*
 * Sweeps expired boosters on each scheduled run. Each booster that is no longer active is removed
 * from the registry, and every online member of its faction gets the expiry message. It works on
 * the registry's live list, which it captures on the first run.
 */
package com.fenvetro.factionboosters.boosters;

import com.fenvetro.factionboosters.FactionBoosters;
import com.fenvetro.factionboosters.utils.Messages;
import com.fenvetro.factionboosters.utils.NumberUtils;

import java.util.concurrent.CopyOnWriteArrayList;

import org.bukkit.Bukkit;
import org.bukkit.entity.Player;

public class BoosterTask implements Runnable {

    private FactionBoosters plugin;

    private CopyOnWriteArrayList<Booster> boosters;

    public BoosterTask(FactionBoosters plugin) {
        this.plugin = plugin;
    }

    @Override
    public void run() {
        // Cached on the first run, so the registry must already be initialised by then.
        if (boosters == null) {
            boosters = plugin.getBoosterRegistry().getActive();
        }

        if (boosters.isEmpty()) {
            return;
        }

        // Iterating the copy-on-write snapshot lets removeBooster run mid-loop without a
        // ConcurrentModificationException.
        for (Booster booster : boosters) {
            if (!plugin.getBoosterRegistry().isActive(booster)) {
                plugin.getBoosterRegistry().removeBooster(booster);

                for (Player player : Bukkit.getOnlinePlayers()) {
                    // Faction names are matched case-sensitively here, unlike the registry's
                    // lookup.
                    if (plugin.getFactions().hasFaction(player) && plugin.getFactions().getFactionName(player).equals(booster.getFaction())) {
                        player.sendMessage(Messages.BOOSTER_EXPIRED.getFormattedMessage().replace("{ACTIVATOR}", Bukkit.getOfflinePlayer(booster.getActivator()).getName()).replace("{MULTIPLIER}", String.valueOf(booster.getMultiplier())).replace("{TYPE}", booster.getType().getName()).replace("{REMAINING}", NumberUtils.formatTime((int) booster.getExpiry() / 1000)));
                    }
                }
            }
        }

    }
}
