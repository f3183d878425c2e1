/*
 * Activates a faction booster when a player right-clicks a booster item. The handler checks the
 * action and the held item, and ItemUtils identifies the booster type. It then requires the player
 * to be in a faction with no booster of that type active. If those checks pass, it removes the
 * item and registers a Booster built from the item's multiplier and duration. Finally it announces
 * the booster with a sound and a message to the faction's online members.
 */
package com.fenvetro.factionboosters.listeners;

import com.fenvetro.factionboosters.FactionBoosters;
import com.fenvetro.factionboosters.boosters.Booster;
import com.fenvetro.factionboosters.boosters.BoosterType;
import com.fenvetro.factionboosters.utils.ItemUtils;
import com.fenvetro.factionboosters.utils.Messages;
import com.fenvetro.factionboosters.utils.NumberUtils;
import com.fenvetro.factionboosters.utils.StringUtils;

import org.bukkit.Bukkit;
import org.bukkit.Material;
import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.block.Action;
import org.bukkit.event.player.PlayerInteractEvent;
import org.bukkit.inventory.ItemStack;

public class PlayerListeners implements Listener {

    private FactionBoosters plugin;

    public PlayerListeners(FactionBoosters plugin) {
        this.plugin = plugin;
    }

    @EventHandler
    public void onPlayerInteract(PlayerInteractEvent event) {
        Player player = event.getPlayer();
        // The held item is fetched before the action check, so it is read on every interact event,
        // including left clicks.
        ItemStack item = ItemUtils.getItemInHand(player);

        if(event.getAction() != Action.RIGHT_CLICK_AIR && event.getAction() != Action.RIGHT_CLICK_BLOCK) {
            return;
        }

        if(item == null || item.getType() == Material.AIR) {
            return;
        }

        // These meta checks reject plain items before the ItemUtils matching runs.
        if(!item.hasItemMeta() || !item.getItemMeta().hasDisplayName() || !item.getItemMeta().hasLore()) {
            return;
        }
        
        if(!(ItemUtils.matches(item, BoosterType.EXP) || ItemUtils.matches(item, BoosterType.MCMMO) || ItemUtils.matches(item, BoosterType.MOBDROP))) {
            return;
        }

        // When an item matches several types, EXP wins over MCMMO, and MCMMO wins over MOBDROP.
        BoosterType type = ItemUtils.matches(item, BoosterType.EXP) ? BoosterType.EXP : ItemUtils.matches(item, BoosterType.MCMMO) ? BoosterType.MCMMO : BoosterType.MOBDROP;

        if(!plugin.getFactions().hasFaction(player)) {
            player.sendMessage(Messages.NOT_IN_FACTION.getFormattedMessage());
            StringUtils.playSoundFromString(player, "click-no-faction");
            return;
        }

        // Only one booster per type may be active per faction: a faction can run an EXP and a
        // MOBDROP booster together, but not two EXP boosters.
        if(plugin.getBoosterRegistry().getActiveByFaction(type, plugin.getFactions().getFactionName(player)) != null) {
            player.sendMessage(Messages.ALREADY_ACTIVE.getFormattedMessage());
            StringUtils.playSoundFromString(player, "click-already-active");
            return;
        }

        // The item is taken before the booster is registered; if removal fails, nothing is
        // activated and no message is sent.
        if(!ItemUtils.remove(player)) {
            return;
        }

        // The multiplier and duration are read from the held item reference after the removal
        // call.
        double multiplier = ItemUtils.getMultiplier(type, item);
        int duration = NumberUtils.parseTime(ItemUtils.getDuration(type, item));

        plugin.getBoosterRegistry().addBooster(new Booster(player.getUniqueId(), type, plugin.getFactions().getFactionName(player), multiplier, duration));

        // The activator is included and gets the same sound and message; online players without a
        // faction are skipped before the name comparison.
        for(Player online : Bukkit.getOnlinePlayers()) {
            if(!plugin.getFactions().hasFaction(online)) {
                continue;
            }

            // Players in the same faction share the faction name
            if(!plugin.getFactions().getFactionName(player).equals(plugin.getFactions().getFactionName(online))) {
                continue;
            }

            StringUtils.playSoundFromString(online, "click-started");

            online.sendMessage(Messages.BOOSTER_STARTED.getFormattedMessage().replace("{ACTIVATOR}", player.getName()).replace("{MULTIPLIER}", String.valueOf(multiplier)).replace("{TYPE}", type.getName()).replace("{REMAINING}", NumberUtils.formatTime(duration)));
        }
    }

}
