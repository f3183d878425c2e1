// Stand-in for MassiveCore Factions' EventFactionsDisband.
package com.massivecraft.factions.event;

import com.massivecraft.factions.entity.Faction;

import org.bukkit.event.Event;

/**
 * Cannot be cancelled, unlike the Factions event.
 */
public class EventFactionsDisband extends Event {

    private final Faction faction;

    public EventFactionsDisband(Faction faction) {
        this.faction = faction;
    }

    public Faction getFaction() {
        return faction;
    }
}
