// Stand-in for PlaceholderAPI: resolves %identifier_params% in a text through the registered hooks.
package me.clip.placeholderapi;

import java.util.HashMap;
import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import me.clip.placeholderapi.external.EZPlaceholderHook;

import org.bukkit.entity.Player;

public final class PlaceholderAPI {

    private static final Map<String, EZPlaceholderHook> HOOKS = new HashMap<>();
    private static final Pattern PLACEHOLDER = Pattern.compile("%([^_%]+)_([^%]+)%");

    public static boolean registerPlaceholderHook(String identifier, EZPlaceholderHook hook) {
        return HOOKS.putIfAbsent(identifier.toLowerCase(), hook) == null;
    }

    /**
     * Unlike PlaceholderAPI, leaves '&' colour codes in the result untranslated.
     */
    public static String setPlaceholders(Player player, String text) {
        Matcher matcher = PLACEHOLDER.matcher(text);
        StringBuffer result = new StringBuffer();
        while (matcher.find()) {
            EZPlaceholderHook hook = HOOKS.get(matcher.group(1).toLowerCase());
            String value = hook == null ? null : hook.onPlaceholderRequest(player, matcher.group(2));
            matcher.appendReplacement(result, Matcher.quoteReplacement(value == null ? matcher.group() : value));
        }
        return matcher.appendTail(result).toString();
    }
}
