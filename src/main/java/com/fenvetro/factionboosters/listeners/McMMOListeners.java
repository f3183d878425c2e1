/*
 * Grants extra mcMMO skill levels when a player whose faction has an active MCMMO booster levels
 * up. The handler pulls the active MCMMO boosters from the plugin's registry and keeps those whose
 * faction name matches the player's. For each of those, it adds the surplus levels to the same
 * skill through mcMMO's ExperienceAPI and messages the player.
 */
package com.fenvetro.factionboosters.listeners;

import com.gmail.nossr50.api.ExperienceAPI;
import com.gmail.nossr50.events.experience.McMMOPlayerLevelUpEvent;
import com.fenvetro.factionboosters.FactionBoosters;
import com.fenvetro.factionboosters.boosters.Booster;
import com.fenvetro.factionboosters.boosters.BoosterType;
import com.fenvetro.factionboosters.utils.Messages;
import com.fenvetro.factionboosters.utils.NumberUtils;

import java.util.List;

import org.bukkit.Bukkit;
import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.EventPriority;
import org.bukkit.event.Listener;

public class McMMOListeners implements Listener {

    private FactionBoosters plugin;

    public McMMOListeners(FactionBoosters plugin) {
        this.plugin = plugin;
    }

    @EventHandler(priority = EventPriority.HIGHEST, ignoreCancelled = true)
    public void onMcMMOLevelUp(McMMOPlayerLevelUpEvent event) {
        // Events that report no gained levels are ignored, because the surplus would be zero.
        if(event.getLevelsGained() <= 0) {
            return;
        }

        Player player = event.getPlayer();

        List<Booster> boosters = plugin.getBoosterRegistry().getActiveByType(BoosterType.MCMMO);

        if(boosters.isEmpty()) {
            return;
        }

        for(Booster booster : boosters) {
            if(!booster.getFaction().equals(plugin.getFactions().getFactionName(player))) {
                continue;
            }

            // Only the surplus is added, since the event carries the levels already gained. For
            // example, 2 levels at 2.0 add (int)4.0 - 2 = 2, and 1 level at 1.5 adds 0. Each
            // matching booster computes from the event's original count.
            ExperienceAPI.addLevel(player, event.getSkill().getName(), (int) (event.getLevelsGained() * booster.getMultiplier()) - event.getLevelsGained());

            player.sendMessage(Messages.BOOST_GAINED.getFormattedMessage().replace("{MULTIPLIER}", String.valueOf(booster.getMultiplier())).replace("{TYPE}", booster.getType().getName()).replace("{ACTIVATOR}", Bukkit.getOfflinePlayer(booster.getActivator()).getName()).replace("{REMAINING}", NumberUtils.formatTime((int) (booster.getExpiry() - System.currentTimeMillis()) / 1000)));
        }
    }

}
