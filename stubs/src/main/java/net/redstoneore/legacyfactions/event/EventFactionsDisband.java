// Stand-in for LegacyFactions' EventFactionsDisband.
package net.redstoneore.legacyfactions.event;

import net.redstoneore.legacyfactions.entity.Faction;

import org.bukkit.event.Event;

public class EventFactionsDisband extends Event {

    private final Faction faction;

    public EventFactionsDisband(Faction faction) {
        this.faction = faction;
    }

    public Faction getFaction() {
        return faction;
    }
}
