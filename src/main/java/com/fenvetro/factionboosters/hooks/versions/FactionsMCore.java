/*
 * Answers faction membership and the faction's name through the MPlayer record for the given
 * Bukkit player.
 */
package com.fenvetro.factionboosters.hooks.versions;

import com.massivecraft.factions.entity.MPlayer;
import com.fenvetro.factionboosters.hooks.FactionsHook;

import org.bukkit.entity.Player;

public class FactionsMCore implements FactionsHook {

    @Override
    public boolean hasFaction(Player player) {
        return MPlayer.get(player).hasFaction();
    }

    @Override
    public String getFactionName(Player player) {
        return MPlayer.get(player).getFaction().getName();
    }
}
