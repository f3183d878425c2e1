/*
 * Lists the three booster kinds, each with the display name that messages show for {TYPE}.
 */
package com.fenvetro.factionboosters.boosters;

public enum BoosterType {

    EXP("EXP"),
    MCMMO("mcMMO"),
    MOBDROP("MobDrop");

    private String name;

    BoosterType(String name) {
        this.name = name;
    }

    public String getName() {
        return name;
    }
}
