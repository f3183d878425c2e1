/*
 * Small text helpers that translate & colour codes and play a sound described in the config under
 * sounds.<key>.
 */
package com.fenvetro.factionboosters.utils;

import com.fenvetro.factionboosters.FactionBoosters;

import java.util.logging.Level;

import org.bukkit.ChatColor;
import org.bukkit.Sound;
import org.bukkit.entity.Player;
import org.bukkit.plugin.java.JavaPlugin;

public final class StringUtils {

    private static final FactionBoosters PLUGIN = JavaPlugin.getPlugin(FactionBoosters.class);

    public static String translateColors(String string) {
        return ChatColor.translateAlternateColorCodes('&', string);
    }

    public static void playSoundFromString(Player player, String sound) {
        String string = PLUGIN.getConfig().getString("sounds." + sound);
        // A missing or empty entry means no sound is configured, so nothing plays.
        if (string == null || string.isEmpty()) return;
        // Format: SOUND;volume;pitch
        String[] part = string.split(";");
        // Example: "SOUND_NAME;1.0;0.5" plays at volume 1.0 and pitch 0.5. An entry with fewer
        // than three parts is skipped silently, and parts past the third are ignored.
        if (part.length < 3) {
            return;
        }

        try {
            player.playSound(player.getLocation(), Sound.valueOf(part[0]), Float.valueOf(part[1]), Float.valueOf(part[2]));
        } catch (Exception e) {
            PLUGIN.getLogger().log(Level.WARNING, "The sound cannot be played. This is likely to be because of your version. Please change the sound name to the name that it is for your version. Private message ExampleDev on Spigot for assistance.");
        }
        return;
    }
}
