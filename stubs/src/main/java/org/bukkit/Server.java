// Stand-in for the Minecraft server: loads and enables plug-ins, delivers events, runs tasks on ticks,
// keeps the online players and the commands, and prints what players and the console see.
package org.bukkit;

import java.io.File;
import java.io.InputStreamReader;
import java.lang.reflect.Method;
import java.net.URL;
import java.net.URLClassLoader;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collection;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import org.bukkit.command.Command;
import org.bukkit.command.CommandSender;
import org.bukkit.entity.Player;
import org.bukkit.event.Event;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.plugin.Plugin;
import org.bukkit.plugin.PluginDescriptionFile;
import org.bukkit.plugin.java.JavaPlugin;
import org.yaml.snakeyaml.Yaml;

public class Server {

    public final List<String> output = new ArrayList<>();
    public final World world = new World();
    public final CommandSender console = new CommandSender() {
        public void sendMessage(String message) {
            print("[Console] " + message);
        }

        public boolean hasPermission(String permission) {
            return true;
        }
    };

    private final File pluginsFolder;
    private final Map<String, Plugin> plugins = new LinkedHashMap<>();
    private final Map<String, Command> commands = new LinkedHashMap<>();
    private final Map<String, Player> players = new LinkedHashMap<>();
    private final List<Handler> handlers = new ArrayList<>();
    private final List<Task> tasks = new ArrayList<>();
    private long currentTick;

    public Server(File pluginsFolder) {
        this.pluginsFolder = pluginsFolder;
        Bukkit.setServer(this);
    }

    public void print(String text) {
        String line = ChatColor.stripColor(text);
        output.add(line);
        System.out.println(line);
    }

    public String getVersion() {
        // A fixed version string; Bukkit reports the running server's version.
        return "git-StandIn (MC: 1.12.2)";
    }

    /**
     * Returns the server itself; Bukkit returns separate plugin manager and scheduler objects.
     */
    public Server getPluginManager() {
        return this;
    }

    public Server getScheduler() {
        return this;
    }

    public void addPlugin(Plugin plugin) {
        plugins.put(plugin.getDescription().getName(), plugin);
    }

    public void removePlugin(String name) {
        plugins.remove(name);
    }

    public Plugin getPlugin(String name) {
        return plugins.get(name);
    }

    public Collection<Plugin> getPlugins() {
        return plugins.values();
    }

    public JavaPlugin loadPlugin(File file) throws Exception {
        URLClassLoader loader = new URLClassLoader(new URL[] {file.toURI().toURL()}, getClass().getClassLoader());
        PluginDescriptionFile description = new PluginDescriptionFile(new Yaml().load(new InputStreamReader(loader.findResource("plugin.yml").openStream(), "UTF-8")));
        JavaPlugin plugin = (JavaPlugin) loader.loadClass(description.getMain()).newInstance();
        plugin.init(this, description, new File(pluginsFolder, description.getName()), loader);
        addPlugin(plugin);
        for (String name : description.getCommands()) {
            commands.put(name, new Command(plugin));
        }
        enablePlugin(plugin);
        return plugin;
    }

    public void enablePlugin(Plugin plugin) {
        print("[INFO] Enabling " + plugin.getDescription().getName());
        try {
            plugin.setEnabled(true);
        } catch (Throwable ex) {
            print("[SEVERE] Error occurred while enabling " + plugin.getDescription().getName() + ": " + ex);
        }
    }

    public void disablePlugin(Plugin plugin) {
        if (plugin.isEnabled()) {
            print("[INFO] Disabling " + plugin.getDescription().getName());
            plugin.setEnabled(false);
            cancelTasks(plugin);
            handlers.removeIf(handler -> handler.plugin == plugin);
        }
    }

    public void registerEvents(Listener listener, Plugin plugin) {
        if (!plugin.isEnabled()) {
            // Throws IllegalStateException here; Bukkit throws IllegalPluginAccessException for a
            // disabled plug-in.
            throw new IllegalStateException("Plugin attempted to register " + listener + " while not enabled");
        }
        for (Method method : listener.getClass().getMethods()) {
            if (method.isAnnotationPresent(EventHandler.class)) {
                handlers.add(new Handler(plugin, listener, method));
            }
        }
        handlers.sort((a, b) -> a.method.getAnnotation(EventHandler.class).priority().compareTo(b.method.getAnnotation(EventHandler.class).priority()));
    }

    /**
     * Passes each matching event to every handler; Bukkit skips handlers marked ignoreCancelled
     * when the event is cancelled.
     */
    public void callEvent(Event event) {
        for (Handler handler : new ArrayList<>(handlers)) {
            if (handler.method.getParameterTypes()[0].isInstance(event)) {
                try {
                    handler.method.invoke(handler.listener, event);
                } catch (Exception ex) {
                    print("[SEVERE] Could not pass " + event.getClass().getSimpleName() + " to " + handler.plugin.getDescription().getName() + ": " + ex.getCause());
                }
            }
        }
    }

    public void runTaskTimer(Plugin plugin, Runnable runnable, long delay, long period) {
        tasks.add(new Task(plugin, runnable, currentTick + delay, period));
    }

    public void runTaskLater(Plugin plugin, Runnable task, long delay) {
        runTaskTimer(plugin, task, delay, 0);
    }

    public void cancelTasks(Plugin plugin) {
        tasks.removeIf(task -> task.plugin == plugin);
    }

    public void tick() {
        currentTick++;
        for (Task task : new ArrayList<>(tasks)) {
            if (task.next <= currentTick && tasks.contains(task)) {
                task.runnable.run();
                task.next += task.period;
                if (task.period <= 0) {
                    tasks.remove(task);
                }
            }
        }
    }

    public Player join(String name) {
        Player player = new Player(name);
        players.put(name.toLowerCase(), player);
        return player;
    }

    public Player getPlayer(String name) {
        // Exact name only, case ignored; Bukkit's getPlayer also matches a name prefix.
        return players.get(name.toLowerCase());
    }

    public Collection<Player> getOnlinePlayers() {
        return players.values();
    }

    public Command getCommand(String name) {
        return commands.get(name);
    }

    public boolean dispatchCommand(CommandSender sender, String line) {
        String[] args = line.trim().split(" +");
        Command command = commands.get(args[0].toLowerCase());
        // A disabled plug-in's command gives false here; Bukkit's PluginCommand throws a
        // CommandException instead.
        if (command == null || !command.getPlugin().isEnabled()) {
            return false;
        }
        // The executor's return value is ignored and no command permission is checked; Bukkit
        // tests the command's permission first and sends the usage text on false.
        command.getExecutor().onCommand(sender, command, args[0], Arrays.copyOfRange(args, 1, args.length));
        return true;
    }

    private static class Handler {
        private final Plugin plugin;
        private final Listener listener;
        private final Method method;

        private Handler(Plugin plugin, Listener listener, Method method) {
            this.plugin = plugin;
            this.listener = listener;
            this.method = method;
        }
    }

    private static class Task {
        private final Plugin plugin;
        private final Runnable runnable;
        private long next;
        private final long period;

        private Task(Plugin plugin, Runnable runnable, long next, long period) {
            this.plugin = plugin;
            this.runnable = runnable;
            this.next = next;
            this.period = period;
        }
    }
}
