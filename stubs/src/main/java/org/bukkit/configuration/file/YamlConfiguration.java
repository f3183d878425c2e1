// Stand-in for Bukkit's YamlConfiguration: a configuration loaded from a YAML file.
package org.bukkit.configuration.file;

import java.io.File;

public class YamlConfiguration extends FileConfiguration {

    public static YamlConfiguration loadConfiguration(File file) {
        YamlConfiguration config = new YamlConfiguration();
        try {
            config.load(file);
        } catch (Exception ignored) {
            // A missing or unreadable file gives an empty configuration, as in Bukkit
        }
        return config;
    }
}
