// Stand-in for Bukkit's Event: what the server hands to the listeners' handlers.
package org.bukkit.event;

/**
 * Declares no getHandlers, which every Bukkit event must have.
 */
public abstract class Event {
}
