// Stand-in for Bukkit's Material: the item types that the config and the stand-in server's mobs use.
package org.bukkit;

public enum Material {
    AIR, EXP_BOTTLE, DIAMOND_PICKAXE, ROTTEN_FLESH, BONE, STRING, ARROW, PAPER, WOOL;

    public static Material getMaterial(String name) {
        try {
            return valueOf(name);
        } catch (IllegalArgumentException e) {
            return null;
        }
    }
}
