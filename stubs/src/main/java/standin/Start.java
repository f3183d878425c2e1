// The stand-in server's start: installs the stand-in plug-ins, loads FactionBoosters from its jar as a server
// loads plugins/, ticks 20 times a second and runs the lines typed on standard input (see README.md).
package standin;

import com.gmail.nossr50.api.ExperienceAPI;
import com.gmail.nossr50.datatypes.skills.SkillType;
import com.gmail.nossr50.events.experience.McMMOPlayerLevelUpEvent;

import java.io.BufferedReader;
import java.io.File;
import java.io.InputStreamReader;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.BlockingQueue;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.TimeUnit;

import me.clip.placeholderapi.PlaceholderAPI;

import org.bukkit.Material;
import org.bukkit.Server;
import org.bukkit.command.CommandSender;
import org.bukkit.entity.LivingEntity;
import org.bukkit.entity.Player;
import org.bukkit.event.block.Action;
import org.bukkit.event.entity.EntityDeathEvent;
import org.bukkit.event.player.PlayerInteractEvent;
import org.bukkit.inventory.ItemStack;
import org.bukkit.plugin.Plugin;
import org.bukkit.plugin.PluginDescriptionFile;
import org.bukkit.plugin.java.JavaPlugin;

public class Start {

    public final Server server;
    public final JavaPlugin plugin;

    private FactionsStandIn factions;

    public Start(String factions, File pluginFile, File pluginsFolder) throws Exception {
        server = new Server(pluginsFolder);
        server.addPlugin(new Plugin(new PluginDescriptionFile("mcMMO", "com.gmail.nossr50.mcMMO")));
        server.addPlugin(new Plugin(new PluginDescriptionFile("PlaceholderAPI", "me.clip.placeholderapi.PlaceholderAPIPlugin")));
        install(factions);
        plugin = server.loadPlugin(pluginFile);
    }

    public static void main(String[] args) throws Exception {
        Start start = new Start(args[0], new File(args[1]), new File("plugins"));
        BlockingQueue<String> lines = new LinkedBlockingQueue<>();
        Thread reader = new Thread(() -> {
            try (BufferedReader in = new BufferedReader(new InputStreamReader(System.in))) {
                for (String line = in.readLine(); line != null; line = in.readLine()) {
                    lines.add(line);
                }
            } catch (Exception ignored) {
                // The end of input stops the server
            }
            lines.add("stop");
        });
        reader.setDaemon(true);
        reader.start();
        // Unlike a real server, which ticks every 50 ms whatever happens, this loop ticks only
        // when no line arrives within 50 ms, so a burst of typed lines runs with no ticks between
        // them.
        for (String line = ""; !"stop".equals(line); line = lines.poll(50, TimeUnit.MILLISECONDS)) {
            if (line == null) {
                start.server.tick();
            } else if (!line.trim().isEmpty()) {
                start.run(line);
            }
        }
        start.server.disablePlugin(start.plugin);
        System.exit(0);
    }

    public void install(String factions) {
        server.removePlugin("Factions");
        server.removePlugin("LegacyFactions");
        this.factions = factions.equals("none") ? null : FactionsStandIn.valueOf(factions.toUpperCase());
        if (this.factions != null) {
            server.addPlugin(this.factions.plugin());
        }
    }

    public List<String> run(String line) {
        int from = server.output.size();
        String[] args = line.trim().split(" +");
        Player player = args.length > 1 ? server.getPlayer(args[1]) : null;
        try {
            switch (args[0]) {
                case "join":
                    player = server.join(args[1]);
                    if (args.length > 2) {
                        FactionsStandIn.join(player, args[2]);
                    }
                    server.print(args[1] + " joined" + (args.length > 2 ? " in " + args[2] : ""));
                    break;
                case "as":
                    command(player, line.trim().split(" +", 3)[2]);
                    break;
                case "inv":
                    for (ItemStack item : player.getInventory().getContents()) {
                        if (item != null && item.getType() != Material.AIR) {
                            server.print(item.toString());
                        }
                    }
                    break;
                case "click":
                    server.callEvent(new PlayerInteractEvent(player, Action.RIGHT_CLICK_AIR));
                    break;
                case "kill":
                    List<ItemStack> drops = new ArrayList<>();
                    for (int i = 3; i + 1 < args.length; i += 2) {
                        String[] drop = (args[i] + ":0").toUpperCase().split(":");
                        drops.add(new ItemStack(Material.getMaterial(drop[0]), Integer.parseInt(args[i + 1]), Short.parseShort(drop[1])));
                    }
                    EntityDeathEvent event = new EntityDeathEvent(new LivingEntity(player), drops, Integer.parseInt(args[2]));
                    int dropped = server.world.drops.size();
                    server.callEvent(event);
                    server.world.drops.addAll(event.getDrops());
                    server.print("Dropped " + event.getDroppedExp() + " exp and " + server.world.drops.subList(dropped, server.world.drops.size()));
                    break;
                case "levelup":
                    SkillType skill = SkillType.valueOf(args[2].toUpperCase());
                    ExperienceAPI.addLevel(player, skill.name(), Integer.parseInt(args[3]));
                    server.callEvent(new McMMOPlayerLevelUpEvent(player, skill, Integer.parseInt(args[3])));
                    server.print(args[1] + " is level " + ExperienceAPI.getLevel(player, skill.name()) + " in " + skill.getName());
                    break;
                case "papi":
                    server.print(PlaceholderAPI.setPlaceholders(player, line.trim().split(" +", 3)[2]));
                    break;
                case "rename":
                    factions.rename(args[1], args[2]);
                    break;
                case "disband":
                    factions.disband(args[1]);
                    break;
                case "wait":
                    for (long end = System.currentTimeMillis() + Long.parseLong(args[1]) * 1000; System.currentTimeMillis() < end; server.tick()) {
                        Thread.sleep(50);
                    }
                    break;
                default:
                    command(server.console, line);
            }
        } catch (Exception ex) {
            server.print("Could not run \"" + line + "\": " + ex);
        }
        return new ArrayList<>(server.output.subList(from, server.output.size()));
    }

    private void command(CommandSender sender, String line) {
        if (!server.dispatchCommand(sender, line)) {
            server.print("Unknown command. Type \"/help\" for help.");
        }
    }
}
