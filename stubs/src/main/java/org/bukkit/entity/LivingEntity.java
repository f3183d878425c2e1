// Stand-in for Bukkit's LivingEntity: a mob or player, with the player who killed it.
package org.bukkit.entity;

import org.bukkit.Location;

public class LivingEntity {

    private final Player killer;
    private final Location location = new Location();

    public LivingEntity(Player killer) {
        this.killer = killer;
    }

    public Player getKiller() {
        return killer;
    }

    public Location getLocation() {
        return location;
    }
}
