/*
 * Static tuning values for the game's economy and progression, plus helpers that derive power
 * scores, growth and costs from them. A static block puts a level 1 entry in the bonus and
 * multiplier tables, gives each stat key a rarity weight of 1 or 2, and lists four default stats.
 * calcPowerScore sums an item's base score, level, upgrade and stat weights and raises the sum to
 * a power. Every field is static and non-final, so any code can retune these values at runtime.
 */
package com.bradario.dungeon.balance;

import com.badlogic.gdx.utils.Array;
import com.badlogic.gdx.utils.OrderedMap;
import com.bradario.dungeon.game.GameManager;
import com.bradario.dungeon.game.Stat;
import com.bradario.dungeon.hero.Item;
import com.bradario.dungeon.hero.StatNames;

public class GameBalance {

    public static int startCoins = 10;
    public static int startHashes = 5;
    public static int startKeys = 2;
    public static int startCrates = 10;
    public static int startBonusSlots = 5;
    public static int startBonusRows = 2;

    public static int maxCrateBonus = 20;
    public static int maxKeyBonus = 5;
    public static int maxHashBonus = 2;
    public static int maxBonusLevel = 20;

    public static float currencyMultiplier = 9f;

    public static long defaultCount = 1L;

    public static int energyLimit = 20;
    public static int energyCost = 9;

    public static int maxMinerLevel = 3;
    public static float minerSpeedBase = 1f;
    public static float minerSpeedStep = 10f;

    public static float growthRate = 1.5f;
    public static float growthCap = 20f;

    public static int maxCoins = 9999;
    public static int costBase = 3000;

    public static float chanceA = 0.75f;
    public static float chanceB = 0.2f;
    public static int minLevel = 5;
    public static float scaleBase = 5f;

    public static int hashCap = 50;
    public static float multiplierBase = 1f;
    public static int energyMax = 50;
    /**
     * Written as the double nearest to the float 0.7f, so it equals (double) 0.7f rather than 0.7.
     */
    public static double doubleRate = 0.699999988079071;
    public static int maxRarity = 100;

    public static int zoneCount = 5;
    public static int rewardCap = 50;
    public static int bossReward = 100;
    public static int rewardStep = 150;
    public static int rewardMax = 200;

    public static int bonusCount = 5;
    /**
     * Keys are levels; after the static block it holds only level 1 mapped to 100.
     */
    public static OrderedMap<Integer, Float> levelBonuses = new OrderedMap<>();

    public static int tierCount = 2;
    public static OrderedMap<Integer, Float> levelMultipliers = new OrderedMap<>();
    public static int maxLevelCap = 25;

    /**
     * Weight that each procedural stat adds to an item's power score; stats not listed here count
     * as 0.
     */
    public static OrderedMap<String, Integer> itemRarity = new OrderedMap<>();

    /**
     * Private list that the static block fills with four stat keys.
     */
    private static Array<String> defaultItems = new Array<String>();

    public static float dropRateA = 0.2f;
    public static float powerExponent = 0.5f;
    public static float dropRateB = 0.4f;
    public static float dropRateC = 0.3f;
    public static float dropRateD = 0.75f;

    public static long baseExpGain = 1000L;
    private static long maxExpGain = 1500L;
    private static long shortCooldown = 10L;
    private static long longCooldown = 5L;

    // 初始化静态数据
    static {
        levelBonuses.put(1, 100f);
        levelMultipliers.put(1, 100f);

        itemRarity.put(StatNames.moveSpeedKey, 1);
        itemRarity.put(StatNames.jumpKey, 1);
        itemRarity.put(StatNames.accuracyKey, 1);
        itemRarity.put(StatNames.manaConsumeKey, 1);
        itemRarity.put(StatNames.hpKey, 1);
        itemRarity.put(StatNames.mpKey, 1);
        itemRarity.put(StatNames.defenseKey, 1);
        itemRarity.put(StatNames.dodgeKey, 1);
        itemRarity.put(StatNames.xpKey, 1);
        itemRarity.put(StatNames.goldKey, 1);

        itemRarity.put(StatNames.cooldownKey, 2);
        itemRarity.put(StatNames.damageKey, 2);
        itemRarity.put(StatNames.headshotDamageKey, 2);
        itemRarity.put(StatNames.critChanceKey, 2);
        itemRarity.put(StatNames.critDamageKey, 2);
        itemRarity.put(StatNames.ammoKey, 2);
        itemRarity.put(StatNames.shotDelayKey, 2);
        itemRarity.put(StatNames.reloadDelayKey, 2);

        defaultItems.add(StatNames.hpKey);
        defaultItems.add(StatNames.mpKey);
        defaultItems.add(StatNames.defenseKey);
        defaultItems.add(StatNames.damageKey);

    }

    // 计算物品的强度
    public static long calcPowerScore(Item item) {
        int baseScore = item.getBaseScore();
        // Level 1 adds nothing, and each level above it adds 50.
        int levelScore = (item.getLevel() - 1) * 50;
        int upgradeScore = item.isUpgraded() ? 10 : 0;
        int statBonus = 0;

        for (Stat stat : item.getProceduralStats().values()) {
            // Stats absent from itemRarity add 0 through the default argument.
            statBonus += itemRarity.get(stat.name, 0);
        }

        return (long) Math.floor(baseExpGain * Math.pow(baseScore + statBonus + levelScore + upgradeScore, powerExponent));
    }

    /**
     * Computes a(1 + b^c); for example, growth(1, 4, 0.5) = 3.
     */
    public static double growth(double a, double b, double c) {
        return a + Math.pow(b, c) * a;
    }

    public static double currentGrowth() {
        // With a = 1 and c = 0.5 this is 1 + sqrt(hero level), so level 9 gives 4.
        return growth(1, GameManager.getInstance().getHero().getLevel(), 0.5);
    }

    public static long calcCostForLevel(long level) {
        // Linear in level: with costBase 3000, each level adds exactly 150, so level 10 costs
        // 4500. Multiplying before the long division keeps the result exact whenever costBase is a
        // multiple of 20.
        return level * costBase / 20L + costBase;
    }
}
