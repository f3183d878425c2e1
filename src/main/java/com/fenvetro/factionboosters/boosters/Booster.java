/*
 * Holds one booster for a faction: who activated it, its type, the target faction name, the
 * multiplier and the length in seconds. The expiry timestamp is fixed once, at construction, from
 * the current clock and the length.
 */
package com.fenvetro.factionboosters.boosters;

import java.util.UUID;

public class Booster {

    private UUID activator;
    private BoosterType type;
    private String faction;
    private double multiplier;
    private int seconds;
    private long expiry;

    public Booster(UUID activator, BoosterType type, String faction, double multiplier, int seconds) {
        this.activator = activator;
        this.type = type;
        this.faction = faction;
        this.multiplier = multiplier;
        this.seconds = seconds;
        // Example: seconds = 60 created at 1,000,000 ms gives expiry 1,060,000 ms. A later
        // setSeconds call does not move expiry; only setExpiry does.
        this.expiry = System.currentTimeMillis() + seconds * 1000;
    }

    public UUID getActivator() {
        return activator;
    }

    public void setActivator(UUID activator) {
        this.activator = activator;
    }

    public BoosterType getType() {
        return type;
    }

    public void setType(BoosterType type) {
        this.type = type;
    }

    public String getFaction() {
        return faction;
    }

    public void setFaction(String faction) {
        this.faction = faction;
    }

    public double getMultiplier() {
        return multiplier;
    }

    public void setMultiplier(double multiplier) {
        this.multiplier = multiplier;
    }

    public int getSeconds() {
        return seconds;
    }

    public void setSeconds(int seconds) {
        this.seconds = seconds;
    }

    public long getExpiry() {
        return expiry;
    }

    /**
     * BoosterRegistry treats an expiry of zero or below as never expiring.
     */
    public void setExpiry(long expiry) {
        this.expiry = expiry;
    }
}
