// Stand-in for FactionsUUID's FactionDisbandEvent.
package com.massivecraft.factions.event;

import com.massivecraft.factions.Faction;

import org.bukkit.event.Event;

/**
 * Cannot be cancelled, unlike the FactionsUUID event.
 */
public class FactionDisbandEvent extends Event {

    private final Faction faction;

    public FactionDisbandEvent(Faction faction) {
        this.faction = faction;
    }

    public Faction getFaction() {
        return faction;
    }
}
