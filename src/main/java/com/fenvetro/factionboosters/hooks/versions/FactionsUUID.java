/*
 * Answers faction questions through the FactionsUUID API: it looks up the player's FPlayer and
 * reports whether it has a faction, or that faction's tag as its name.
 */
package com.fenvetro.factionboosters.hooks.versions;

import com.massivecraft.factions.FPlayers;
import com.fenvetro.factionboosters.hooks.FactionsHook;

import org.bukkit.entity.Player;

public class FactionsUUID implements FactionsHook {

    @Override
    public boolean hasFaction(Player player) {
        return FPlayers.getInstance().getByPlayer(player).hasFaction();
    }

    @Override
    public String getFactionName(Player player) {
        return FPlayers.getInstance().getByPlayer(player).getFaction().getTag();
    }
}
