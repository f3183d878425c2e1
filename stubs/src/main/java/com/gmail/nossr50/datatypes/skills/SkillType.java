// Stand-in for mcMMO's SkillType: the skills, each with its shown name.
package com.gmail.nossr50.datatypes.skills;

public enum SkillType {
    ACROBATICS, ALCHEMY, ARCHERY, AXES, EXCAVATION, FISHING, HERBALISM, MINING, REPAIR, SALVAGE, SMELTING, SWORDS, TAMING, UNARMED, WOODCUTTING;

    public String getName() {
        return name().charAt(0) + name().substring(1).toLowerCase();
    }
}
