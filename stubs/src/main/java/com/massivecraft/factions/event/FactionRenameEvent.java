// Stand-in for FactionsUUID's FactionRenameEvent: fired while the faction still has its old tag.
package com.massivecraft.factions.event;

import com.massivecraft.factions.Faction;

import org.bukkit.event.Event;

public class FactionRenameEvent extends Event {

    private final Faction faction;
    private final String factionTag;

    public FactionRenameEvent(Faction faction, String factionTag) {
        this.faction = faction;
        this.factionTag = factionTag;
    }

    public Faction getFaction() {
        return faction;
    }

    public String getFactionTag() {
        return factionTag;
    }
}
