// Stand-in for FactionsUUID's FPlayer: a player's membership, the wilderness when in no faction.
package com.massivecraft.factions;

import org.bukkit.entity.Player;

import standin.FactionsStandIn;

public class FPlayer {

    private final Player player;

    public FPlayer(Player player) {
        this.player = player;
    }

    public boolean hasFaction() {
        return FactionsStandIn.hasFaction(player);
    }

    public Faction getFaction() {
        return new Faction(FactionsStandIn.getFaction(player));
    }
}
