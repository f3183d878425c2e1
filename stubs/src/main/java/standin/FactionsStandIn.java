// Stand-in for the Factions plug-in's data, which the three variants' API stand-ins read: who is in which
// faction, and a faction's rename and disband, each firing that variant's event first.
package standin;

import java.util.HashMap;
import java.util.Map;

import org.bukkit.Bukkit;
import org.bukkit.entity.Player;
import org.bukkit.event.Event;
import org.bukkit.plugin.Plugin;
import org.bukkit.plugin.PluginDescriptionFile;

public enum FactionsStandIn {
    UUID("Factions", "com.massivecraft.factions.FactionsPlugin", "Ansel Varrow"),
    MCORE("Factions", "com.massivecraft.factions.Factions", "MassiveCraft"),
    LEGACY("LegacyFactions", "net.redstoneore.legacyfactions.LegacyFactions", "quillmarsh");

    public static final String WILDERNESS = "Wilderness";

    /**
     * Unlike the real Factions plug-ins, which save their data to disk, membership here lives only
     * in this map, keyed by the Player object, so it is lost when the process ends.
     */
    private static final Map<Player, String> MEMBERS = new HashMap<>();

    private final PluginDescriptionFile description;

    FactionsStandIn(String name, String main, String author) {
        description = new PluginDescriptionFile(name, main, author);
    }

    public Plugin plugin() {
        return new Plugin(description);
    }

    public static boolean hasFaction(Player player) {
        return MEMBERS.containsKey(player);
    }

    public static String getFaction(Player player) {
        return hasFaction(player) ? MEMBERS.get(player) : WILDERNESS;
    }

    public static void join(Player player, String faction) {
        MEMBERS.put(player, faction);
    }

    public void rename(String faction, String name) {
        Event event = this == UUID ? new com.massivecraft.factions.event.FactionRenameEvent(new com.massivecraft.factions.Faction(faction), name)
                : this == MCORE ? new com.massivecraft.factions.event.EventFactionsNameChange(new com.massivecraft.factions.entity.Faction(faction), name)
                : new net.redstoneore.legacyfactions.event.EventFactionsNameChange(new net.redstoneore.legacyfactions.entity.Faction(faction), name);
        Bukkit.getServer().callEvent(event);
        MEMBERS.replaceAll((player, old) -> old.equals(faction) ? name : old);
    }

    public void disband(String faction) {
        Event event = this == UUID ? new com.massivecraft.factions.event.FactionDisbandEvent(new com.massivecraft.factions.Faction(faction))
                : this == MCORE ? new com.massivecraft.factions.event.EventFactionsDisband(new com.massivecraft.factions.entity.Faction(faction))
                : new net.redstoneore.legacyfactions.event.EventFactionsDisband(new net.redstoneore.legacyfactions.entity.Faction(faction));
        Bukkit.getServer().callEvent(event);
        MEMBERS.values().removeIf(faction::equals);
    }
}
