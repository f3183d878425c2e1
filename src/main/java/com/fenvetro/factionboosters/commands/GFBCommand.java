/*
 * Handles the admin booster command: after a permission check it reloads the config and messages,
 * ends a faction's running booster, or gives an online player a booster item. The number of
 * arguments picks the branch: one "reload", three starting with "end" (type, faction), otherwise
 * exactly four (type, player, multiplier, seconds). Every path sends the sender one message and
 * returns true.
 */
package com.fenvetro.factionboosters.commands;

import com.fenvetro.factionboosters.FactionBoosters;
import com.fenvetro.factionboosters.boosters.Booster;
import com.fenvetro.factionboosters.boosters.BoosterType;
import com.fenvetro.factionboosters.utils.ItemUtils;
import com.fenvetro.factionboosters.utils.Messages;

import org.bukkit.command.Command;
import org.bukkit.command.CommandExecutor;
import org.bukkit.command.CommandSender;
import org.bukkit.entity.Player;

public class GFBCommand implements CommandExecutor {

    private FactionBoosters plugin;

    public GFBCommand(FactionBoosters plugin) {
        this.plugin = plugin;
    }

    @Override
    public boolean onCommand(CommandSender sender, Command command, String label, String[] args) {
        // The admin permission guards every form, including reload and end.
        if (!sender.hasPermission("factionboosters.admin")) {
            sender.sendMessage(Messages.NO_PERMISSION.getFormattedMessage());
            return true;
        }

        if (args.length == 0) {
            sender.sendMessage(Messages.CMD_USAGE.getFormattedMessage());
            return true;
        }

        if (args.length == 1 && args[0].equalsIgnoreCase("reload")) {
            // Both reloads run before the confirmation is formatted.
            plugin.reloadConfig();
            plugin.reloadMessages();
            sender.sendMessage(Messages.CONFIG_RELOADED.getFormattedMessage());
            return true;
        }

        // Three arguments other than an "end" form fall through to the usage error below.
        if (args.length == 3 && args[0].equalsIgnoreCase("end")) {
            BoosterType type = getType(sender, args[1]);

            if (type == null) {
                return true;
            }

            Booster booster = plugin.getBoosterRegistry().getActiveByFaction(type, args[2]);

            if (booster == null) {
                sender.sendMessage(Messages.FACTION_NOT_ACTIVE.getFormattedMessage());
                return true;
            }

            plugin.getBoosterRegistry().removeBooster(booster);
            // {FACTION} is filled from the booster that was found, not from args[2] as typed.
            sender.sendMessage(Messages.MANUALLY_ENDED.getFormattedMessage().replace("{FACTION}", booster.getFaction()).replace("{TYPE}", type.getName()));
            return true;
        }

        // Reaching here means no other form matched, so the give form needs exactly four
        // arguments; e.g. the arguments exp Steve 2 produce INVALID_USAGE.
        if (args.length != 4) {
            sender.sendMessage(Messages.INVALID_USAGE.getFormattedMessage());
            return true;
        }

        BoosterType type = getType(sender, args[0]);

        if (type == null) {
            return true;
        }

        // Only online players can receive the item; a null result is reported with the name as
        // typed.
        Player player = plugin.getServer().getPlayer(args[1]);

        if (player == null) {
            sender.sendMessage(Messages.PLAYER_NOT_ONLINE.getFormattedMessage().replace("{PLAYER}", args[1]));
            return true;
        }

        double multiplier;
        int seconds;

        try {
            // Double.parseDouble accepts forms such as 1.5, -2 or NaN, and no range check follows,
            // so the multiplier is passed on as parsed.
            multiplier = Double.parseDouble(args[2]);
        } catch (NumberFormatException e) {
            sender.sendMessage(Messages.CANNOT_PARSE_DOUBLE.getFormattedMessage().replace("{VALUE}", args[2]));
            return true;
        }

        try {
            seconds = Integer.parseInt(args[3]);
        } catch (NumberFormatException e) {
            sender.sendMessage(Messages.CANNOT_PARSE_INTEGER.getFormattedMessage().replace("{VALUE}", args[3]));
            return true;
        }

        // Caps the duration at 86400 seconds, one day; e.g. 90000 is refused, while 0 and negative
        // values pass this check.
        if (seconds > 86400) {
            sender.sendMessage(Messages.DURATION_TOO_LARGE.getFormattedMessage());
            return true;
        }

        player.getInventory().addItem(ItemUtils.getBooster(type, multiplier, seconds));
        // The multiplier is shown via String.valueOf, so an argument of 2 appears as 2.0.
        sender.sendMessage(Messages.BOOSTER_GIVEN.getFormattedMessage().replace("{PLAYER}", player.getName()).replace("{TYPE}", type.getName()).replace("{MULTIPLIER}", String.valueOf(multiplier)).replace("{TIME}", String.valueOf(seconds)));
        return true;
    }

    private BoosterType getType(CommandSender sender, String name) {
        try {
            // Matches the enum constant name, not getName: after upper-casing, "mcmmo" and
            // "MobDrop" both resolve.
            return BoosterType.valueOf(name.toUpperCase());
        } catch (IllegalArgumentException e) {
            sender.sendMessage(Messages.INVALID_BOOSTER_TYPE.getFormattedMessage().replace("{TYPE}", name));
            return null;
        }
    }
}
