// Stand-in for mcMMO's McMMOPlayerLevelUpEvent: fired when a player has gained levels in a skill.
package com.gmail.nossr50.events.experience;

import com.gmail.nossr50.datatypes.skills.SkillType;

import org.bukkit.entity.Player;
import org.bukkit.event.Event;

/**
 * Unlike mcMMO's level-up event, this one cannot be cancelled.
 */
public class McMMOPlayerLevelUpEvent extends Event {

    private final Player player;
    private final SkillType skill;
    private final int levelsGained;

    public McMMOPlayerLevelUpEvent(Player player, SkillType skill, int levelsGained) {
        this.player = player;
        this.skill = skill;
        this.levelsGained = levelsGained;
    }

    public Player getPlayer() {
        return player;
    }

    public SkillType getSkill() {
        return skill;
    }

    public int getLevelsGained() {
        return levelsGained;
    }
}
