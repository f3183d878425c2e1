// Stand-in for Bukkit's Location: where an entity stands, handed on to sounds and drops.
package org.bukkit;

/**
 * Holds no world or coordinates, unlike Bukkit's Location.
 */
public class Location {
}
