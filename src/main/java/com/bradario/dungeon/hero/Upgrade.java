package com.bradario.dungeon.hero;

import com.badlogic.gdx.utils.OrderedMap;
import com.bradario.dungeon.balance.GameBalance;
import com.bradario.dungeon.game.Stat;
import com.bradario.dungeon.lang.Translator;

/** Something the hero raises level by level (a passive or an active skill): its id, level and stats. */
public class Upgrade {
    /**
     * One empty map shared by every base Upgrade, so nothing may be put into it. With it,
     * applyLevel touches no stats.
     */
    private static final OrderedMap<String, Stat> NO_STATS = new OrderedMap<>();
    protected String name = "";
    int upgradeLevel = 0;

    public String getName() {
        return name;
    }

    /** 1 for a passive skill; active skills answer GameBalance's active type. */
    public int getSkillType() {
        return 1;
    }

    public OrderedMap<String, Stat> getStats() {
        return getUpgrades();
    }

    public OrderedMap<String, Stat> getUpgrades() {
        return NO_STATS;
    }

    public String getDisplayName() {
        return Translator.translate(getName());
    }

    public String getDescription() {
        // The translation key is the name plus "_desc", so an upgrade named "x" reads "x_desc".
        return Translator.translate(getName() + "_desc");
    }

    public int getMaxLevel() {
        return GameBalance.maxBonusLevel;
    }

    public boolean isMaxLevel() {
        // A level at or above the cap counts as maxed.
        return upgradeLevel >= getMaxLevel();
    }

    /** Sets every stat to the upgrade level. */
    protected void applyLevel() {
        for (Stat stat : getStats().values()) {
            stat.level = upgradeLevel;
        }
    }

    public void levelUp() {
        // At the cap a level-up does nothing.
        if (isMaxLevel()) return;
        upgradeLevel++;
        applyLevel();
    }

    public String getLevelText() {
        // Level 3 of 10 reads "3/10".
        return upgradeLevel + "/" + getMaxLevel();
    }

    public String getNameKey() {
        return getName();
    }

    public String getLabelText() {
        return getLevelText();
    }

    public void upgrade() {
        levelUp();
    }

    /** One level back (the debug menu's "down"). */
    public void sell() {
        // The level never goes below 0.
        if (upgradeLevel == 0) return;
        upgradeLevel--;
        applyLevel();
    }

    public String getStatsText() {
        StringBuilder text = new StringBuilder();
        for (Stat stat : getStats().values()) text.append(stat.getDescription()).append('\n');
        return text.toString();
    }

    /** Each stat as it is and as the next level makes it. */
    public String getUpgradeText() {
        StringBuilder text = new StringBuilder();
        for (Stat stat : getStats().values()) text.append(stat.getNextTransition()).append('\n');
        return text.toString();
    }
}
