// Stand-in for Bukkit's World: keeps the items dropped in it.
package org.bukkit;

import java.util.ArrayList;
import java.util.List;

import org.bukkit.inventory.ItemStack;

public class World {

    public final List<ItemStack> drops = new ArrayList<>();

    /**
     * Only records the item and returns nothing. Bukkit spawns an Item entity and returns it.
     */
    public void dropItemNaturally(Location location, ItemStack item) {
        drops.add(item);
    }
}
