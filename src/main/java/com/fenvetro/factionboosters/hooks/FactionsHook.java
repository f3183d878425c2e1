/*
 * Abstracts the faction membership lookups so each Factions variant can supply its own
 * implementation.
 */
package com.fenvetro.factionboosters.hooks;

import org.bukkit.entity.Player;

public interface FactionsHook {
    boolean hasFaction(Player player);

    String getFactionName(Player player);
}
