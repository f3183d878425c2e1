// Stand-in for Bukkit's ChatColor: colour codes written with '&' and carried as '§'.
package org.bukkit;

public final class ChatColor {

    public static String translateAlternateColorCodes(char code, String text) {
        return text.replaceAll(code + "([0-9a-fA-Fk-oK-OrR])", "\u00a7$1");
    }

    public static String stripColor(String text) {
        return text == null ? null : text.replaceAll("\u00a7[0-9a-fA-Fk-oK-OrR]", "");
    }
}
