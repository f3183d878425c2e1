// Stand-in for Bukkit's Sound: the sounds that the config names.
package org.bukkit;

public enum Sound {
    ENTITY_VILLAGER_NO, BLOCK_ANVIL_LAND, ENTITY_PLAYER_LEVELUP
}
