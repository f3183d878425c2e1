// Stand-in for LegacyFactions' EventFactionsNameChange: fired while the faction still has its old tag.
package net.redstoneore.legacyfactions.event;

import net.redstoneore.legacyfactions.entity.Faction;

import org.bukkit.event.Event;

public class EventFactionsNameChange extends Event {

    private final Faction faction;
    private final String factionTag;

    public EventFactionsNameChange(Faction faction, String factionTag) {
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
