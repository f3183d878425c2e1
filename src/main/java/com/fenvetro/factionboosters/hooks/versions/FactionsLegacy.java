/*
 * Resolves faction membership for LegacyFactions by scanning every stored FPlayer for the one
 * whose Bukkit player is the same object as the argument.
 */
package com.fenvetro.factionboosters.hooks.versions;

import com.fenvetro.factionboosters.hooks.FactionsHook;

import net.redstoneore.legacyfactions.entity.FPlayer;
import net.redstoneore.legacyfactions.entity.FPlayerColl;

import org.bukkit.entity.Player;

public class FactionsLegacy implements FactionsHook {
    @Override
    public boolean hasFaction(Player player) {
        for (FPlayer factionPlayer : FPlayerColl.all()) {
            if (factionPlayer.getPlayer() == player && factionPlayer.hasFaction()) {
                return true;
            }
        }
        return false;
    }

    @Override
    public String getFactionName(Player player) {
        for (FPlayer factionPlayer : FPlayerColl.all()) {
            // The first matching record supplies the faction tag. If no record matches, the method
            // returns null.
            if (factionPlayer.getPlayer() == player) {
                return factionPlayer.getFaction().getTag();
            }
        }
        return null;
    }
}
