package com.bradario.dungeon.q.gamedata;

import com.badlogic.gdx.math.MathUtils;
import com.badlogic.gdx.utils.Array;
import com.badlogic.gdx.utils.ObjectMap;
import com.badlogic.gdx.utils.OrderedMap;
import com.bradario.dungeon.game.GameManager;
import com.bradario.dungeon.game.Stat;
import com.bradario.dungeon.hero.Equipment;
import com.bradario.dungeon.hero.Item;
import com.bradario.dungeon.data.DataLoader;
import com.bradario.dungeon.loading.templates.ItemType;
import com.bradario.dungeon.util.AbilityIds;
import com.bradario.dungeon.util.GameUtils;
import com.bradario.dungeon.util.Messages;

public class SpawnFactory {

    /**
     * This class contains required parameters data,
     * which are used to construct new {@link Item} instance.
     */
    public static class SpawnBuilder {
        /**
         * Defaults to "error" so addTag can tell that no tag was chosen.
         */
        public String name = "error";
        public int level = 1;
        public ObjectMap<String, Float> nameWeights;
        public ObjectMap<Integer, Float> levelWeights;
        public int quality;
        public String tag;

        public SpawnBuilder() {
            nameWeights = new ObjectMap<>();
            levelWeights = new ObjectMap<>();
            name = "error";
            quality = 1;
            level = 1;
            tag = "error";
        }

        /**
         * Sets the name to a random {@link ItemType} id.
         *
         * @return an instance of {@link SpawnBuilder}.
         */
        public SpawnBuilder randomizeName() {
            // Picks from raisedItems, which must be non-empty.
            name = GameManager.getInstance().raisedItems.random();
            return this;
        }

        /**
         * Sets the name to a random one of the given names.
         *
         * @return an instance of {@link SpawnBuilder}.
         */
        public SpawnBuilder setNameFrom(String... names) {
            name = GameUtils.randomElement(names);
            return this;
        }

        /**
         * Builds a new {@link Item} instance.
         *
         * @return a new {@link Item} instance.
         */
        public Item build() {
            return buildSpawn(this);
        }

        /**
         * Sets the name of the {@link ItemType}.
         *
         * @return an instance of {@link SpawnBuilder}.
         */
        public SpawnBuilder setName(String name) {
            this.name = name;
            return this;
        }

        /**
         * Sets the level of the {@link Item}.
         *
         * @return an instance of {@link SpawnBuilder}.
         */
        public SpawnBuilder setLevel(int level) {
            this.level = level;
            return this;
        }

        /**
         * Sets the quality of the {@link Item}.
         *
         * @return an instance of {@link SpawnBuilder}.
         */
        public SpawnBuilder setQuality(int quality) {
            this.quality = quality;
            return this;
        }

        /**
         * Sets a weighted map based on which the level of the {@link Item} is randomly selected.
         *
         * @return an instance of {@link SpawnBuilder}.
         */
        public SpawnBuilder setLevelWeights(ObjectMap<Integer, Float> levelWeights) {
            this.levelWeights = levelWeights;
            return this;
        }

        /**
         * Sets the tag (Ability) of the {@link Item}.
         *
         * @return an instance of {@link SpawnBuilder}.
         */
        public SpawnBuilder setTag(String tag) {
            this.tag = tag;
            return this;
        }
    }

    public static SpawnBuilder newBuilder() {
        return new SpawnBuilder();
    }

    /**
     * Weighted maps, when non-empty, override the fixed name and level.
     */
    private static Item buildSpawn(SpawnBuilder builder) {
        LevelGenerator generator = DataLoader.levelGenerator;
        String name = builder.name;
        if (builder.nameWeights.size > 0) {
            name = GameUtils.randomWeightedKey(builder.nameWeights);
        }

        ItemType currTemplate = DataLoader.load(ItemType.class, name);

        int lvl = builder.level;
        if (builder.levelWeights.size > 0) {
            lvl = GameUtils.randomWeightedIntKey(builder.levelWeights);
        }

        // lvl must be a key in the generator's levels, or levelStats is null and rolling the stats
        // fails.
        LevelStats levelStats = generator.levels.get(lvl);

        OrderedMap<String, Stat> statsMap = rollStats(levelStats, currTemplate);

        Item item = Item.create(name);
        item.setLevel(lvl);
        item.setProceduralStats(statsMap);
        item.setGrade(builder.quality);
        addTag(item, builder.tag);
        return item;
    }

    /**
     * With the default "error" tag only amulets get a random ability; other items keep no tag.
     */
    private static void addTag(Item item, String tag) {
        if (tag.contains(Messages.errorMessage)) {
            String itemType = item.getType();
            if (itemType.equals(Equipment.amuletSlot)) {
                item.setTag(AbilityIds.abilityNames.random());
            }
        } else {
            item.setTag(tag);
        }
    }

    /**
     * Each template statSlots entry up to slotCount must exist; empty slots are skipped, and the
     * key adds the slot index so the same stat may repeat across slots, e.g. "damage0" and
     * "damage1".
     */
    private static OrderedMap<String, Stat> rollStats(LevelStats levelStats, ItemType currTemplate) {
        OrderedMap<String, Stat> statsMap = new OrderedMap<>();
        int currentIndex = 0;
        for (; currentIndex < levelStats.slotCount; currentIndex++) {
            Array<StatRange> currConfig = currTemplate.statSlots.get(currentIndex);
            if (currConfig.size > 0) {
                Stat tempStat = buildStat(levelStats, currConfig.random());
                statsMap.put(tempStat.name + currentIndex, tempStat);
            }
        }

        // Shuffles a copy so popping draws distinct random bonuses without changing the template.
        Array<SpawnEntry> bonusConfig = new Array<>(currTemplate.bonusStats);
        bonusConfig.shuffle();

        currentIndex = 0;
        // Capped by the template's bonus count, so pop() never runs on an empty array.
        while (currentIndex < levelStats.bonusCount && currentIndex < currTemplate.bonusStats.size) {
            SpawnEntry bonus = bonusConfig.pop();
            int val = MathUtils.random(bonus.minCount, bonus.maxCount);
            Stat stat = Stat.create(bonus.name, Stat.TYPE_FLAT, val, 0, 0, true);
            // Bonus keys carry no index, so a bonus with the same name as an earlier one replaces
            // it.
            statsMap.put(stat.name, stat);
            currentIndex++;
        }

        return statsMap;
    }

    private static Stat buildStat(LevelStats levelStats, StatRange statRange) {
        float maxRangeValue = computeValue(levelStats, statRange);
        float v = rollRounded(statRange.minValue, maxRangeValue);
        return Stat.create(statRange.name, statRange.mode, v, statRange.step, 0);
    }

    /**
     * Rounds to one decimal, then to an integer, so results are whole numbers, e.g. 7.46 gives
     * 7.5, then 8.
     */
    private static float rollRounded(float min, float max) {
        return MathUtils.round(GameUtils.roundToDecimals(MathUtils.random(min, max), 1));
    }

    /**
     * Level 1 reaches 25% of the range and level 4 the full range; for min 10, max 50 at level 2
     * the upper bound is 10 + 40/100*50 = 30.
     */
    private static float computeValue(LevelStats levelStats, StatRange statRange) {
        float fraction = (levelStats.level - 1) * 25 + 25;
        float difference = statRange.maxValue - statRange.minValue;
        float scalingFactor = difference / 100f * fraction;
        return statRange.minValue + scalingFactor;
    }
}
