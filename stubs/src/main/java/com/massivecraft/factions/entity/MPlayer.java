// Stand-in for MassiveCore Factions' MPlayer: a player's membership, the wilderness when in no faction.
package com.massivecraft.factions.entity;

import org.bukkit.entity.Player;

import standin.FactionsStandIn;

public class MPlayer {

    private final Player player;

    private MPlayer(Player player) {
        this.player = player;
    }

    public static MPlayer get(Player player) {
        return new MPlayer(player);
    }

    public boolean hasFaction() {
        return FactionsStandIn.hasFaction(player);
    }

    public Faction getFaction() {
        return new Faction(FactionsStandIn.getFaction(player));
    }
}
