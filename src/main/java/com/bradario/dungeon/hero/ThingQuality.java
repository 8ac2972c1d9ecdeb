/*
 * Describes one quality grade of an item: its chance, delay and value numbers and its two colours.
 * The numbers come from GameBalance constants picked by grade. setGrade rewrites every field at
 * once, and nextGrade steps a grade upward.
 */
package com.bradario.dungeon.hero;

import com.badlogic.gdx.graphics.Color;
import com.bradario.dungeon.balance.GameBalance;
import com.bradario.dungeon.util.Colors;

public class ThingQuality {

    public int
            chanceStep,
            dropDelay,
            minValue,
            maxValue,
            upgradeChance,
            rollbackChance;
    public Color uiColor, dropColor;
    /**
     * Keeps the value passed to setGrade, even one that no branch handles.
     */
    public int grade = 1;

    public ThingQuality() {
        // Fills every field from the grade-1 branch, so a new instance never has null colours.
        setGrade(1);
    }

    public ThingQuality setGrade(int grade) {
        this.grade = grade;
        // The value range is the same for every grade; only the other fields vary.
        minValue = GameBalance.zoneCount;
        maxValue = GameBalance.maxCoins;

        // Grades 2, 3 and 4 have their own branches; any other value, such as 1, 0 or 5, takes the
        // else branch.
        if (grade == 2) {
            chanceStep = GameBalance.energyLimit;
            dropDelay = GameBalance.bossReward;
            upgradeChance = GameBalance.maxKeyBonus;
            rollbackChance = GameBalance.startHashes;
            uiColor = Colors.paleYellow;
            dropColor = Colors.orange;
        } else if (grade == 3) {
            chanceStep = GameBalance.energyCost;
            dropDelay = GameBalance.rewardStep;
            upgradeChance = GameBalance.maxHashBonus;
            rollbackChance = GameBalance.startKeys;
            uiColor = Colors.lilac;
            dropColor = Colors.pink;
        } else if (grade == 4) {
            chanceStep = GameBalance.maxMinerLevel;
            dropDelay = GameBalance.rewardMax;
            upgradeChance = GameBalance.bonusCount;
            rollbackChance = GameBalance.startCrates;
            uiColor = Colors.salmon;
            dropColor = Colors.coral;
        } else {
            chanceStep = GameBalance.startBonusSlots;
            dropDelay = GameBalance.rewardCap;
            upgradeChance = GameBalance.maxCrateBonus;
            rollbackChance = GameBalance.startCoins;
            uiColor = Colors.white;
            dropColor = Colors.white2;
        }
        // Returns this so a grade can be set in the same expression that creates the object.
        return this;
    }

    @Override
    public String toString() {
        // Prints only part of the state; the delay, value range and upgrade chance are left out.
        final StringBuilder sb = new StringBuilder("ThingQuality{");
        sb.append("chanceStep=").append(chanceStep);
        sb.append(", rollbackChance=").append(rollbackChance);
        sb.append(", uiColor=").append(uiColor);
        sb.append(", dropColor=").append(dropColor);
        sb.append(", grade='").append(grade).append('\'');
        sb.append('}');
        return sb.toString();
    }

    public static int nextGrade(int currentGrade) {
        // Raises the grade by one up to 4: 1 gives 2, 3 gives 4, and 4 stays 4; values above 4
        // come back unchanged.
        return currentGrade < 4 ? currentGrade + 1 : currentGrade;
    }
}
