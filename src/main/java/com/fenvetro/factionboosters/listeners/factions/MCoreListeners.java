/*
 * Keeps active boosters in step with faction renames and disbands reported through MassiveCraft
 * Factions events. On a rename, each type's active booster stored under the faction's current name
 * is given the event's new name. On a disband, each such booster is removed from the registry.
 */
package com.fenvetro.factionboosters.listeners.factions;

import com.massivecraft.factions.event.EventFactionsDisband;
import com.massivecraft.factions.event.EventFactionsNameChange;
import com.fenvetro.factionboosters.FactionBoosters;
import com.fenvetro.factionboosters.boosters.BoosterType;

import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;

public class MCoreListeners implements Listener {

    private FactionBoosters plugin;

    public MCoreListeners(FactionBoosters plugin) {
        this.plugin = plugin;
    }

    @EventHandler
    public void onFactionsNameChange(EventFactionsNameChange event) {
        // Every BoosterType is visited, since a faction can hold one active booster of each type.
        for(BoosterType type : BoosterType.values()) {
            // The booster is looked up again on the next line instead of kept in a local, so both
            // calls must return the same entry.
            if (plugin.getBoosterRegistry().getActiveByFaction(type, event.getFaction().getName()) == null) {
                continue;
            }

            // This changes the faction name on the registered booster itself; the booster is not
            // removed or re-added.
            plugin.getBoosterRegistry().getActiveByFaction(type, event.getFaction().getName()).setFaction(event.getNewName());
        }
    }

    @EventHandler
    public void onFactionsDisband(EventFactionsDisband event) {
        for(BoosterType type : BoosterType.values()) {
            if (plugin.getBoosterRegistry().getActiveByFaction(type, event.getFaction().getName()) == null) {
                continue;
            }

            // The booster is removed through the registry, so the disbanded faction's boosters
            // stop being returned by its lookups.
            plugin.getBoosterRegistry().removeBooster(plugin.getBoosterRegistry().getActiveByFaction(type, event.getFaction().getName()));
        }
    }

}
