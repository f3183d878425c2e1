/*
 * Gives extra mob drops to a killer whose faction has an active mob-drop booster. On each entity
 * death that has drops and a player killer, it takes the active MOBDROP boosters from the plugin's
 * registry and keeps those whose faction name equals the killer's. For each of those, it drops the
 * surplus items at the dead entity's location and messages the killer.
 */
package com.fenvetro.factionboosters.listeners;

import com.fenvetro.factionboosters.FactionBoosters;
import com.fenvetro.factionboosters.boosters.Booster;
import com.fenvetro.factionboosters.boosters.BoosterType;
import com.fenvetro.factionboosters.utils.Messages;
import com.fenvetro.factionboosters.utils.NumberUtils;

import java.util.List;

import org.bukkit.Bukkit;
import org.bukkit.entity.LivingEntity;
import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.EventPriority;
import org.bukkit.event.Listener;
import org.bukkit.event.entity.EntityDeathEvent;
import org.bukkit.inventory.ItemStack;

public class DropListeners implements Listener {

    private FactionBoosters plugin;

    public DropListeners(FactionBoosters plugin) {
        this.plugin = plugin;
    }

    @EventHandler(priority = EventPriority.HIGHEST, ignoreCancelled = true)
    public void onEntityDeath(EntityDeathEvent event) {
        // An empty drop list ends the handler before any registry lookup, since there is nothing
        // to multiply.
        if(event.getDrops().isEmpty()) {
            return;
        }

        LivingEntity entity = event.getEntity();

        if(entity == null) {
            return;
        }

        if(entity.getKiller() == null) {
            return;
        }

        Player player = entity.getKiller();

        List<Booster> boosters = plugin.getBoosterRegistry().getActiveByType(BoosterType.MOBDROP);

        if(boosters.isEmpty()) {
            return;
        }

        // Each matching booster computes its surplus from the unchanged drop list, so two matching
        // boosters add their extras separately rather than compounding.
        for(Booster booster : boosters) {
            if(!booster.getFaction().equals(plugin.getFactions().getFactionName(player))) {
                continue;
            }

            // Drop only the extra amount on top of the original drop
            for(ItemStack item : event.getDrops()) {
                ItemStack extra = item.clone();
                // The surplus is the truncated product minus the original: 3 items at 2.0 give
                // (int)6.0 - 3 = 3 extra, while 1 item at 1.5 gives (int)1.5 - 1 = 0.
                extra.setAmount((int) (item.getAmount() * booster.getMultiplier()) - item.getAmount());
                // Surpluses of zero or less are skipped, as in the 1-item case above or with any
                // multiplier under 1.
                if(extra.getAmount() > 0) {
                    player.getWorld().dropItemNaturally(entity.getLocation(), extra);
                }
            }

            // The remaining time is the millisecond gap to expiry, cast to int and then divided by
            // 1000 before formatting. The activator's name comes from an offline-player lookup of
            // the booster's stored activator.
            player.sendMessage(Messages.BOOST_GAINED.getFormattedMessage().replace("{MULTIPLIER}", String.valueOf(booster.getMultiplier())).replace("{TYPE}", booster.getType().getName()).replace("{ACTIVATOR}", Bukkit.getOfflinePlayer(booster.getActivator()).getName()).replace("{REMAINING}", NumberUtils.formatTime((int) (booster.getExpiry() - System.currentTimeMillis()) / 1000)));
        }
    }

}
