package com.bradario.dungeon.hero;

import com.badlogic.gdx.math.MathUtils;
import com.bradario.dungeon.balance.GameBalance;

/** Model for upgrading dependent stats of {@link Hero}.
 * Higher level of upgrade gives higher prices for the next level.
 */
public class HeroUpgrade {
    public static int DEFAULT_LEVEL = 1;
    /** First index is 1. */
    private int level = 1;
    private transient float bonusStep = 0.25f;
    private transient int startPrice = 100;
    private transient float priceExp = 1.5f;

    public HeroUpgrade(int level, float bonusStep, int startPrice, float priceExp) {
        this.level = level;
        this.bonusStep = bonusStep;
        this.startPrice = startPrice;
        this.priceExp = priceExp;
    }

    /**
     * Calculate the price for {@code levelCount} levels upgrades.
     */
    public int calcTotalPrice(int levelCount) {
        int finish = level + levelCount;
        double cost = 0;
        // Sums the price of each level from the current one up to, but not including, level +
        // levelCount. A levelCount of 0 or less costs 0.
        for (int i = level; i < finish; i++) {
            // Price of step i = floor(startPrice * i^priceExp); for example 100 * 2^1.5 gives 282.
            double previousPrice = Math.floor(startPrice * Math.pow(i, priceExp));
            cost += previousPrice;
        }

        return (int) cost;
    }

    public int getLevel() {
        return level;
    }

    public void setLevel(int level) {
        this.level = level;
    }

    public void addLevels(int count){
        level += count;
    }

    @Override
    public String toString() {
        return "HeroUpgrade{" +
                "level=" + level +
                ", bonusStep=" + bonusStep +
                ", startPrice=" + startPrice +
                ", priceExp=" + priceExp +
                '}';
    }

    /** Sets the level clamped to [1, max upgrade level]. */
    public void setClampedLevel(int levels) {
        setLevel(MathUtils.clamp(levels, 1, GameBalance.maxBonusLevel));
    }

    public float getBonusStep() {
        return bonusStep;
    }
}
