/*
 * Holds each chat message as an enum constant whose default text can be overridden from the
 * plugin's messages file. load copies each key present in the file into its constant, writes the
 * defaults of missing keys back, and saves the file. Configured text is picked up only once load
 * has run. The text lives in a mutable field per constant, so changes from load or setMessage are
 * seen wherever the constant is used. getFormattedMessage fills only {PREFIX} and translates &
 * colour codes, and callers replace the other placeholders.
 */
package com.fenvetro.factionboosters.utils;

import com.fenvetro.factionboosters.FactionBoosters;

import org.bukkit.ChatColor;
import org.bukkit.configuration.file.FileConfiguration;
import org.bukkit.plugin.java.JavaPlugin;

public enum Messages {

    /**
     * Supplies the {PREFIX} value for the other messages and can itself be overridden by the
     * messages file.
     */
    PREFIX("(!)"),

    CMD_USAGE("&c&l{PREFIX} &c/gfb <type> <player> <multiplier> <seconds> - Give a player a booster.\n&c&l{PREFIX} &c/gfb reload - Reload the config and messages."),
    NOT_IN_FACTION("&c&l{PREFIX} &cYou are not a member of a faction."),
    BOOST_GAINED("&a&l+ {MULTIPLIER}x {TYPE} &a({ACTIVATOR}'s Faction Booster &7[{REMAINING}]&a)"),
    BOOSTER_STARTED("&a&l{PREFIX} &a{ACTIVATOR} used a &a&n{MULTIPLIER}x {TYPE}&a Faction Booster! &7[{REMAINING} left]"),
    BOOSTER_EXPIRED("&c&l{PREFIX} &c&l{MULTIPLIER}x &c{TYPE} Booster from {ACTIVATOR} has expired.\n&cPurchase another booster at &nshop.example!"),
    ALREADY_ACTIVE("&c&l{PREFIX} &cYour faction already has a booster active."),
    FACTION_NOT_ACTIVE("&c&l{PREFIX} &cThat faction does not have an active booster of that type."),
    MANUALLY_ENDED("&c&l{PREFIX} &cYou have manually ended {FACTION}'s &7{TYPE} &cBooster!"),
    NO_PERMISSION("&c&l{PREFIX} &cYou do not have permission to do this!"),
    INVALID_USAGE("&c&l{PREFIX} &cInvalid usage of this command."),
    INVALID_BOOSTER_TYPE("&c&l{PREFIX} &cThe booster type \"{TYPE}\" is invalid."),
    PLAYER_NOT_ONLINE("&c&l{PREFIX} &cThe player \"{PLAYER}\" is not online."),
    CANNOT_PARSE_INTEGER("&c&l{PREFIX} &cCannot parse \"{VALUE}\" to an integer."),
    CANNOT_PARSE_DOUBLE("&c&l{PREFIX} &cCannot parse \"{VALUE}\" to an double."),
    BOOSTER_GIVEN("&a&l{PREFIX} &a{PLAYER} has been given an &7{TYPE} &aBooster! &7[{MULTIPLIER}x for {TIME}s]"),
    DURATION_TOO_LARGE("&c&l{PREFIX} &cThe duration cannot be more than a day (less than 86400 seconds)."),

    CONFIG_RELOADED("&a&l{PREFIX} &aThe configuration files have been reloaded.")

    ;
    private static final FactionBoosters PLUGIN = JavaPlugin.getPlugin(FactionBoosters.class);
    private String message;

    Messages(String message) {
        this.message = message;
    }

    public String getMessage() {
        return message;
    }

    public String getFormattedMessage() {
        // PREFIX's current text is read at call time, so a reloaded prefix applies at once. The
        // prefix is inserted before translation, so any & codes in it are translated too.
        return ChatColor.translateAlternateColorCodes('&', message.replace("{PREFIX}", PREFIX.message));
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public static void load() {
        FileConfiguration msgs = PLUGIN.getMessages();
        if (msgs != null) {
            // Load configured messages and write defaults for missing ones
            for (Messages message : values()) {
                // Keys are the exact constant names, for example NOT_IN_FACTION.
                if (msgs.contains(message.name())) {
                    message.setMessage(msgs.getString(message.name()));
                } else {
                    msgs.set(message.name(), message.getMessage());
                }
            }
        }
        // Runs whether or not a messages file was loaded. When one was, the defaults added above
        // are written back with it.
        PLUGIN.saveMessages();
    }
}
