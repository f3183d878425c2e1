/*
 * Keeps the in-memory list of boosters and answers lookups by type and faction; nothing is written
 * to disk. The copy-on-write list lets BoosterTask remove entries while it iterates.
 */
package com.fenvetro.factionboosters.boosters;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

public class BoosterRegistry {
    private CopyOnWriteArrayList<Booster> active;

    public BoosterRegistry() {
    }

    /**
     * init must run before any other method, and again after clean, because clean leaves the list
     * null.
     */
    public void init() {
        if (active != null) {
            clean();
        }
        active = new CopyOnWriteArrayList<>();
    }

    public void clean() {
        active.clear();
        active = null;
    }

    public CopyOnWriteArrayList<Booster> getActive() {
        return active;
    }

    public void addBooster(Booster booster) {
        active.add(booster);
    }

    public void removeBooster(Booster booster) {
        active.remove(booster);
    }

    public boolean isActive(Booster booster) {
        // Example: expiry 0 is always active, and expiry 5,000 stays active while the clock reads
        // 5,000 ms or less.
        return booster.getExpiry() <= 0 || booster.getExpiry() >= System.currentTimeMillis();
    }

    /**
     * Filters by type only, without checking expiry, and returns a fresh list.
     */
    public List<Booster> getActiveByType(BoosterType type) {
        List<Booster> boosters = new ArrayList<>();

        for (Booster booster : active) {
            if (booster.getType() == type) {
                boosters.add(booster);
            }
        }

        return boosters;
    }

    /**
     * Compares the faction ignoring case and returns the first match, or null when none matches.
     */
    public Booster getActiveByFaction(BoosterType type, String faction) {
        for (Booster booster : active) {
            if (booster.getFaction().equalsIgnoreCase(faction) && booster.getType() == type) {
                return booster;
            }
        }

        return null;
    }

}
