/*
 * Builds booster items from the boosters.<type> config section and later reads values back out of
 * them. getBooster fills the lore's {MULTIPLIER} and {DURATION} placeholders. getMultiplier and
 * getDuration find those same placeholder lines in the configured lore and parse the item's lore
 * at that index, so the config lore and the item lore must line up line by line. matches checks an
 * item against a freshly built reference booster. The hand helpers choose the 1.8 or the main-hand
 * inventory API from the server version string, and remove takes one item out of the hand.
 */
package com.fenvetro.factionboosters.utils;

import com.fenvetro.factionboosters.FactionBoosters;
import com.fenvetro.factionboosters.boosters.BoosterType;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import org.bukkit.Bukkit;
import org.bukkit.ChatColor;
import org.bukkit.Material;
import org.bukkit.entity.Player;
import org.bukkit.inventory.ItemStack;
import org.bukkit.inventory.meta.ItemMeta;
import org.bukkit.plugin.java.JavaPlugin;

public final class ItemUtils {

    /**
     * Fetched once, when the class is first used, and shared by every config lookup here.
     */
    private static final FactionBoosters PLUGIN = JavaPlugin.getPlugin(FactionBoosters.class);

    public static ItemStack getBooster(BoosterType type, double multiplier, int seconds) {
        // Reads the whole section as one flat map, from which data, material, amount, name and
        // lore are looked up.
        Map<String, Object> section = PLUGIN.getConfig().getConfigurationSection("boosters." + type.name().toLowerCase()).getValues(true);
        ItemStack item;
        try {
            int data = 0;

            // data defaults to 0 and becomes the stack's damage value as a short.
            if (section.containsKey("data")) {
                data = Integer.valueOf(section.get("data").toString());
            }

            // amount is used only when present; otherwise the stack holds one item. material is
            // required in both branches, and a missing one makes the lookup throw, so the catch
            // returns AIR.
            if (section.containsKey("material") && section.containsKey("amount")) {
                item = new ItemStack(Material.getMaterial(section.get("material").toString().toUpperCase()),
                        Integer.parseInt(section.get("amount").toString()),
                        ((short) data));
            } else {
                item = new ItemStack(Material.getMaterial(section.get("material").toString().toUpperCase()),
                        1,
                        ((short) data));
            }

            ItemMeta meta = item.getItemMeta();

            if (section.containsKey("name")) {
                meta.setDisplayName(ChatColor.translateAlternateColorCodes('&', section.get("name").toString()));
            }

            if (section.containsKey("lore")) {
                List<String> oldList = (List) section.get("lore");
                List<String> newList = new ArrayList<>();
                for (String string : oldList) {
                    // Example: multiplier 2.0 and seconds 5400 turn "{MULTIPLIER}x for {DURATION}"
                    // into "2.0x for 1h 30m". The multiplier is put in before colour translation
                    // and the duration after it.
                    newList.add(ChatColor.translateAlternateColorCodes('&', string.replace("{MULTIPLIER}", String.valueOf(multiplier))).replace("{DURATION}", NumberUtils.formatTime(seconds)));
                }
                meta.setLore(newList);
            }

            item.setItemMeta(meta);
        } catch (Exception e) {
            // Invalid or incomplete config section yields an empty item
            item = new ItemStack(Material.AIR);
        }
        return item;
    }

    /**
     * Returns -1 when the configured lore is empty, the item has no lore, its lore is too short,
     * or the text found is not a number.
     */
    public static double getMultiplier(BoosterType type, ItemStack item) {

        int line = -1;

        List<String> lore = PLUGIN.getConfig().getStringList("boosters." + type.getName().toLowerCase() + ".lore");

        // line counts the lines up to and including the first one that holds {MULTIPLIER}, so on a
        // match it ends as that line's index.
        for (int i = 0; i < lore.size(); i++) {
            line++;
            if (lore.get(i).contains("{MULTIPLIER}")) {
                break;
            }
        }

        if (line < 0) return -1;

        double value = -1;

        if (item.hasItemMeta() && item.getItemMeta().hasLore()) {
            ItemMeta meta = item.getItemMeta();
            String exact;

            try {
                exact = meta.getLore().get(line);
            } catch (IndexOutOfBoundsException e) {
                return -1;
            }

            // The placeholder's column in the colour-stripped configured line marks where the
            // number starts in the item's line. The substring then drops the final character and
            // any x. Example: configured "Multiplier: {MULTIPLIER}x" gives index 12, and the item
            // line "Multiplier: 2.0x" yields "2.0".
            int index = ChatColor.stripColor(lore.get(line)).indexOf('{');

            String multiplier = exact.substring(index, exact.length() - 1).replace("x", "");

            try {
                value = Double.parseDouble(multiplier);
            } catch (NumberFormatException e) {
                return -1;
            }
        }
        return value;
    }

    /**
     * Returns the duration text from the item lore line that matches {DURATION} in the config. It
     * returns null when the configured lore is empty or the item has no lore.
     */
    public static String getDuration(BoosterType type, ItemStack item) {

        int line = -1;

        List<String> lore = PLUGIN.getConfig().getStringList("boosters." + type.getName().toLowerCase() + ".lore");

        for (int i = 0; i < lore.size(); i++) {
            line++;
            if (lore.get(i).contains("{DURATION}")) {
                break;
            }
        }

        if (line < 0) return null;

        String value = null;

        if (item.hasItemMeta() && item.getItemMeta().hasLore()) {
            ItemMeta meta = item.getItemMeta();

            String duration = ChatColor.stripColor(meta.getLore().get(line));
            // Drops everything before the first digit once colours are stripped. For example,
            // "Duration: 1h 30m" becomes "1h 30m", which NumberUtils.parseTime turns back into
            // 5400.
            value = duration.replaceFirst("^\\D+", "");
        }
        return value;
    }

    public static void setItemInHand(Player player, ItemStack item) {

        // 1.8 servers have no main-hand API
        if (Bukkit.getServer().getVersion().contains("1.8")) {
            player.getInventory().setItemInHand(item);
            return;
        }
        player.getInventory().setItemInMainHand(item);
    }

    public static ItemStack getItemInHand(Player player) {

        // Uses the same version check as setItemInHand, so reading and writing the hand go through
        // the same API pair.
        if (Bukkit.getServer().getVersion().contains("1.8")) {
            return player.getInventory().getItemInHand();
        }
        return player.getInventory().getItemInMainHand();
    }

    /**
     * Decrements a stack of two or more, or clears the slot for a single item. Returns false only
     * when the hand is empty or AIR.
     */
    public static boolean remove(Player player) {

        if (getItemInHand(player) == null || getItemInHand(player).getType() == Material.AIR) {
            return false;
        }

        ItemStack item = getItemInHand(player);

        if (item.getAmount() > 1) {
            item.setAmount(item.getAmount() - 1);
        } else {
            setItemInHand(player, new ItemStack(Material.AIR));
        }
        return true;
    }

    public static boolean matches(ItemStack item, BoosterType type) {

        // The reference booster is built with multiplier 1 and one second. Only its material,
        // damage value, meta presence, display name and lore presence are compared, because lore
        // values differ from booster to booster.
        ItemStack compare = ItemUtils.getBooster(type, 1, 1);

        if (item == null || compare == null) {
            return false;
        }

        // A config that fails to build a booster yields AIR here, so no item can match it.
        if (item.getType() == Material.AIR || compare.getType() == Material.AIR) {
            return false;
        }

        if (item.getType() != compare.getType()) {
            return false;
        }

        if (item.getDurability() != compare.getDurability()) {
            return false;
        }

        if (item.hasItemMeta() != compare.hasItemMeta()) {
            return false;
        }

        if (item.getItemMeta().hasDisplayName() != compare.getItemMeta().hasDisplayName()) {
            return false;
        }

        if (!item.getItemMeta().getDisplayName().equals(compare.getItemMeta().getDisplayName())) {
            return false;
        }

        if (item.getItemMeta().hasLore() != compare.getItemMeta().hasLore()) {
            return false;
        }

        // Last, the item's own lore must carry a positive multiplier and a non-empty duration at
        // the configured lines.
        if (ItemUtils.getMultiplier(type, item) <= 0 || ItemUtils.getDuration(type, item) == null || ItemUtils.getDuration(type, item).isEmpty()) {
            return false;
        }

        return true;
    }
}
