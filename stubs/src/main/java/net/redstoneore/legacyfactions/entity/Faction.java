// Stand-in for LegacyFactions' Faction: a faction known by its tag.
package net.redstoneore.legacyfactions.entity;

public class Faction {

    private final String tag;

    public Faction(String tag) {
        this.tag = tag;
    }

    public String getTag() {
        return tag;
    }
}
