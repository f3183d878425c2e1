/*
 * Exposes booster state to PlaceholderAPI under the factionboosters identifier. For the player's
 * faction, it reports the remaining time or the multiplier of the exp, mcmmo or mobdrop booster,
 * or a configured text when there is no faction or no booster.
 */
package com.fenvetro.factionboosters.hooks;

import com.fenvetro.factionboosters.FactionBoosters;
import com.fenvetro.factionboosters.boosters.Booster;
import com.fenvetro.factionboosters.boosters.BoosterType;
import com.fenvetro.factionboosters.utils.NumberUtils;
import com.fenvetro.factionboosters.utils.StringUtils;

import me.clip.placeholderapi.external.EZPlaceholderHook;

import org.bukkit.entity.Player;

public class PlaceholderAPI extends EZPlaceholderHook {

    private FactionBoosters plugin;

    public PlaceholderAPI(FactionBoosters plugin) {
        super(plugin, "factionboosters");

        this.plugin = plugin;

        // hook() registers this expansion with PlaceholderAPI, so constructing the object is
        // enough to enable it.
        this.hook();
    }

    @Override
    public String onPlaceholderRequest(Player player, String placeholder) {
        if (player == null) {
            return null;
        }

        String id = placeholder.toLowerCase();

        // Only these six identifiers are served; any other returns null, as a missing player does.
        if (!id.equals("duration_exp") && !id.equals("duration_mcmmo") && !id.equals("duration_mobdrop") && !id.equals("multiplier_exp") && !id.equals("multiplier_mcmmo") && !id.equals("multiplier_mobdrop")) {
            return null;
        }

        if (!plugin.getFactions().hasFaction(player)) {
            return StringUtils.translateColors(plugin.getConfig().getString("placeholders.no-faction"));
        }

        // The part after the underscore names the type, so multiplier_mobdrop selects
        // BoosterType.MOBDROP.
        Booster booster = plugin.getBoosterRegistry().getActiveByFaction(BoosterType.valueOf(placeholder.split("_")[1].toUpperCase()), plugin.getFactions().getFactionName(player));

        if (booster == null) {
            return StringUtils.translateColors(plugin.getConfig().getString("placeholders.booster-not-active"));
        }

        // Remaining milliseconds are cut down to whole seconds, so 90,500 ms formats as 90
        // seconds. The multiplier prints as, for example, 2.0x.
        return id.startsWith("duration") ? NumberUtils.formatTime((int) (booster.getExpiry() - System.currentTimeMillis()) / 1000) : (booster.getMultiplier() + "x");
    }
}
