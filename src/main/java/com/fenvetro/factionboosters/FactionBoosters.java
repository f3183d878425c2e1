/*
 * Starts the boosters plugin. It writes the default config, prepares messages.yml and stops when
 * no Factions plugin is installed. Otherwise it picks the matching FactionsHook and registers the
 * listeners, the optional mcMMO and PlaceholderAPI integrations, the booster registry, the
 * per-second expiry task and the gfb command. Other classes reach shared state through the getters
 * here, mainly the booster registry and the faction hook.
 */
package com.fenvetro.factionboosters;

import com.fenvetro.factionboosters.boosters.BoosterRegistry;
import com.fenvetro.factionboosters.boosters.BoosterTask;
import com.fenvetro.factionboosters.commands.GFBCommand;
import com.fenvetro.factionboosters.hooks.FactionsHook;
import com.fenvetro.factionboosters.hooks.PlaceholderAPI;
import com.fenvetro.factionboosters.hooks.versions.FactionsLegacy;
import com.fenvetro.factionboosters.hooks.versions.FactionsMCore;
import com.fenvetro.factionboosters.hooks.versions.FactionsUUID;
import com.fenvetro.factionboosters.listeners.DropListeners;
import com.fenvetro.factionboosters.listeners.ExperienceListeners;
import com.fenvetro.factionboosters.listeners.McMMOListeners;
import com.fenvetro.factionboosters.listeners.PlayerListeners;
import com.fenvetro.factionboosters.listeners.factions.LegacyListeners;
import com.fenvetro.factionboosters.listeners.factions.MCoreListeners;
import com.fenvetro.factionboosters.listeners.factions.UUIDListeners;
import com.fenvetro.factionboosters.utils.Messages;

import java.io.File;
import java.util.logging.Level;

import org.bukkit.configuration.file.FileConfiguration;
import org.bukkit.configuration.file.YamlConfiguration;
import org.bukkit.plugin.Plugin;
import org.bukkit.plugin.java.JavaPlugin;
import org.bukkit.scheduler.BukkitRunnable;

public class FactionBoosters extends JavaPlugin {

    private BoosterRegistry boosterRegistry;

    /**
     * Set by setFactions. It is null after disable or when no supported variant matched, and
     * getFactions then runs detection again.
     */
    private FactionsHook factions;

    private File messagesFile;
    private FileConfiguration messages;

    @Override
    public void onEnable() {
        getConfig().options().copyDefaults(true);
        saveDefaultConfig();

        initMessages();

        // Either plugin name is accepted. setFactions relies on this check because it dereferences
        // whichever of the two it finds.
        if (getServer().getPluginManager().getPlugin("Factions") == null && getServer().getPluginManager().getPlugin("LegacyFactions") == null) {
            getLogger().log(Level.WARNING, "Could not find the Factions plugin. Please install a compatible version and try again.");
            getServer().getPluginManager().disablePlugin(this);
            // Returning here skips the rest of setup, so a disabled plugin registers no listeners,
            // task or command.
            return;
        }

        setFactions();

        getServer().getPluginManager().registerEvents(new PlayerListeners(this), this);
        getServer().getPluginManager().registerEvents(new ExperienceListeners(this), this);
        getServer().getPluginManager().registerEvents(new DropListeners(this), this);

        if (isMcMMO()) {
            getServer().getPluginManager().registerEvents(new McMMOListeners(this), this);
        }

        if (isPlaceholderAPI()) {
            new PlaceholderAPI(this);
        }

        // The registry is created before the task is scheduled because BoosterTask captures
        // getActive() on its first run and needs a live list.
        boosterRegistry = new BoosterRegistry();
        boosterRegistry.init();

        // The first run comes after 10 ticks and then one every 20 ticks, which is about one
        // second at 20 ticks per second.
        getServer().getScheduler().runTaskTimer(this, new BoosterTask(this), 10L, 20L);

        getCommand("gfb").setExecutor(new GFBCommand(this));
    }

    @Override
    public void onDisable() {
        // Tasks are cancelled first so the expiry task cannot run while the registry is being
        // cleared.
        getServer().getScheduler().cancelTasks(this);

        if (boosterRegistry != null) {
            boosterRegistry.clean();
            boosterRegistry = null;
        }

        factions = null;
    }

    public BoosterRegistry getBoosterRegistry() {
        return boosterRegistry;
    }

    public FileConfiguration getMessages() {
        return messages;
    }

    public void saveMessages() {
        try {
            messages.save(messagesFile);
        } catch (Exception ex) {
            getLogger().log(Level.WARNING, "Could not save messages.yml. Contact Brennwick on Spigot if this problem persists.");
        }
    }

    /**
     * Loading and then saving rewrites the file from the loaded values. A failure here or in
     * Messages.load is logged as a warning, not thrown.
     */
    public void reloadMessages() {
        try {
            messages.load(messagesFile);
            messages.save(messagesFile);
            Messages.load();
        } catch (Exception ex) {
            getLogger().log(Level.WARNING, "Could not reload messages.yml. Contact Brennwick on Spigot if this problem persists.");
        }
    }

    private boolean isMcMMO() {
        return getServer().getPluginManager().getPlugin("mcMMO") != null;
    }

    private boolean isPlaceholderAPI() {
        return getServer().getPluginManager().getPlugin("PlaceholderAPI") != null;
    }

    /**
     * Runs detection again when no hook is set, and can still return null if detection fails
     * again.
     */
    public FactionsHook getFactions() {
        if (factions == null) {
            setFactions();
        }

        return factions;
    }

    public void setFactions() {
        // LegacyFactions is used when both plugins are installed. If neither is present, this
        // yields null and the next line throws.
        Plugin factionsPlugin = getServer().getPluginManager().getPlugin("LegacyFactions") != null ? getServer().getPluginManager().getPlugin("LegacyFactions") : getServer().getPluginManager().getPlugin("Factions");

        // The Factions variant is told apart by its listed authors and main class
        if (factionsPlugin.getDescription().getAuthors().contains("Ansel Varrow")) {
            factions = new FactionsUUID();
            getServer().getPluginManager().registerEvents(new UUIDListeners(this), this);
        } else if (!factionsPlugin.getDescription().getAuthors().contains("quillmarsh")) {
            factions = new FactionsMCore();
            getServer().getPluginManager().registerEvents(new MCoreListeners(this), this);
        } else if (factionsPlugin.getDescription().getMain().startsWith("net.redstoneore")) {
            factions = new FactionsLegacy();
            getServer().getPluginManager().registerEvents(new LegacyListeners(this), this);
        } else {
            // No hook is assigned in this branch, so factions stays null.
            getLogger().log(Level.WARNING, "Your version of Factions is not compatible. Install a compatible version and try again.");
            getServer().getPluginManager().disablePlugin(this);
        }

    }

    private void initMessages() {
        messagesFile = new File(getDataFolder(), "messages.yml");

        // Errors while creating or copying the file are silently ignored, and loadConfiguration
        // then reads whatever is on disk.
        try {
            // On first start, the bundled messages.yml is copied out, and an extra Messages.load
            // is scheduled 40 ticks later, about two seconds, besides the immediate reload below.
            if (!messagesFile.exists()) {

                new BukkitRunnable() {

                    @Override
                    public void run() {
                        Messages.load();
                    }
                }.runTaskLater(this, 40L);

                messagesFile.createNewFile();
                saveResource("messages.yml", true);
            }
        } catch (Exception ignored) {
        }

        messages = YamlConfiguration.loadConfiguration(messagesFile);

        reloadMessages();
    }

}
