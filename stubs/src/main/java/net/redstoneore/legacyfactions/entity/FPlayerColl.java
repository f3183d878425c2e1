// Stand-in for LegacyFactions' FPlayerColl: the FPlayers of the players on the server.
package net.redstoneore.legacyfactions.entity;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

import org.bukkit.Bukkit;
import org.bukkit.entity.Player;

public class FPlayerColl {

    public static Collection<FPlayer> all() {
        List<FPlayer> all = new ArrayList<>();
        for (Player player : Bukkit.getOnlinePlayers()) {
            all.add(new FPlayer(player));
        }
        return all;
    }
}
