/*
 * Tracks the hero's level, XP toward the next level and a count of rewards earned by levelling.
 * The XP needed is floor(baseExpGain * level ^ doubleRate), recomputed whenever the level changes.
 */
package com.bradario.dungeon.hero;

import com.bradario.dungeon.balance.GameBalance;
import com.bradario.dungeon.storage.MapSerializer;

public class HeroLevel {
    public static MapSerializer<HeroLevel> SERIALIZER = new HeroLevelSerializer();

    long nextLevelXp = 0;
    int level = 1;
    long xp = 0;
    int rewardCount = 0;

    public HeroLevel() {
        nextLevelXp = calcNextXp();
    }

    /**
     * Current XP is discarded, not restored to what it was before the last level-up.
     */
    public void undoLevel() {
        --level;
        xp = 0;
        nextLevelXp = calcNextXp();
    }

    /**
     * XP above the threshold carries over, so the old threshold is subtracted before the new one
     * is computed.
     */
    public void levelUp() {
        addReward();
        ++level;
        xp -= nextLevelXp;
        nextLevelXp = calcNextXp();
    }

    public int getLevel() {
        return level;
    }

    public long getNextLevelXp() {
        return nextLevelXp;
    }

    public int getRewardCount() {
        return rewardCount;
    }

    public long getXp() {
        return xp;
    }

    public boolean isMaxLevel() {
        return (level >= GameBalance.maxLevelCap);
    }

    public void removeReward() {
        --rewardCount;
    }

    @Override
    public String toString() {
        return "HeroLevel{" +
                "nextLevelXp=" + nextLevelXp +
                ", level=" + level +
                ", xp=" + xp +
                '}';
    }

    public boolean canLevelUp() {
        return xp >= nextLevelXp;

    }

    public void addReward() {
        ++rewardCount;
    }

    public long calcNextXp() {
        return (long) Math.floor(GameBalance.baseExpGain * Math.pow(level, GameBalance.doubleRate));
    }

    public void addXp(long xp) {
        this.xp += xp;
    }
}
