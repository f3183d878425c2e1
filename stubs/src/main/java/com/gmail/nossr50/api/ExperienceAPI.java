// Stand-in for mcMMO's ExperienceAPI: each player's level in each skill.
package com.gmail.nossr50.api;

import com.gmail.nossr50.datatypes.skills.SkillType;

import java.util.HashMap;
import java.util.Map;

import org.bukkit.entity.Player;

public final class ExperienceAPI {

    /**
     * Levels live only in memory here, unlike mcMMO's saved profiles.
     */
    private static final Map<String, Integer> LEVELS = new HashMap<>();

    public static int getLevel(Player player, String skillType) {
        return LEVELS.getOrDefault(player.getUniqueId() + SkillType.valueOf(skillType.toUpperCase()).name(), 0);
    }

    public static void addLevel(Player player, String skillType, int levels) {
        LEVELS.put(player.getUniqueId() + SkillType.valueOf(skillType.toUpperCase()).name(), getLevel(player, skillType) + levels);
    }
}
