/*
 * Keeps active boosters in step with faction renames and disbands reported through LegacyFactions
 * events. On a rename, each type's active booster stored under the faction's tag is given the
 * event's tag. On a disband, each such booster is removed from the registry.
 */
package com.fenvetro.factionboosters.listeners.factions;

import com.fenvetro.factionboosters.FactionBoosters;
import com.fenvetro.factionboosters.boosters.BoosterType;

import net.redstoneore.legacyfactions.event.EventFactionsDisband;
import net.redstoneore.legacyfactions.event.EventFactionsNameChange;

import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;

public class LegacyListeners implements Listener {

    private FactionBoosters plugin;

    public LegacyListeners(FactionBoosters plugin) {
        this.plugin = plugin;
    }

    @EventHandler
    public void onFactionsNameChange(EventFactionsNameChange event) {
        // Every BoosterType is visited, since a faction can hold one active booster of each type.
        for(BoosterType type : BoosterType.values()) {
            // The booster is looked up again on the next line rather than kept in a local, so both
            // lookups must find the same entry.
            if (plugin.getBoosterRegistry().getActiveByFaction(type, event.getFaction().getTag()) == null) {
                continue;
            }

            // This changes the faction name on the registered booster itself; the booster is not
            // removed or re-added.
            plugin.getBoosterRegistry().getActiveByFaction(type, event.getFaction().getTag()).setFaction(event.getFactionTag());
        }
    }

    @EventHandler
    public void onFactionsDisband(EventFactionsDisband event) {
        for(BoosterType type : BoosterType.values()) {
            if (plugin.getBoosterRegistry().getActiveByFaction(type, event.getFaction().getTag()) == null) {
                continue;
            }

            // Removal goes through the registry, so the disbanded faction's boosters stop being
            // returned by its lookups.
            plugin.getBoosterRegistry().removeBooster(plugin.getBoosterRegistry().getActiveByFaction(type, event.getFaction().getTag()));
        }
    }

}
