// Stand-in for MassiveCore Factions' Faction: a faction known by its name.
package com.massivecraft.factions.entity;

public class Faction {

    private final String name;

    public Faction(String name) {
        this.name = name;
    }

    public String getName() {
        return name;
    }
}
