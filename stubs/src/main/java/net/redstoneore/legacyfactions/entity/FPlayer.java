// Stand-in for LegacyFactions' FPlayer: a player's membership, the wilderness when in no faction.
package net.redstoneore.legacyfactions.entity;

import org.bukkit.entity.Player;

import standin.FactionsStandIn;

public class FPlayer {

    private final Player player;

    public FPlayer(Player player) {
        this.player = player;
    }

    public Player getPlayer() {
        return player;
    }

    public boolean hasFaction() {
        return FactionsStandIn.hasFaction(player);
    }

    public Faction getFaction() {
        return new Faction(FactionsStandIn.getFaction(player));
    }
}
