// Stand-in for MassiveCore Factions' EventFactionsNameChange: fired while the faction still has its old name.
package com.massivecraft.factions.event;

import com.massivecraft.factions.entity.Faction;

import org.bukkit.event.Event;

public class EventFactionsNameChange extends Event {

    private final Faction faction;
    private final String newName;

    public EventFactionsNameChange(Faction faction, String newName) {
        this.faction = faction;
        this.newName = newName;
    }

    public Faction getFaction() {
        return faction;
    }

    public String getNewName() {
        return newName;
    }
}
