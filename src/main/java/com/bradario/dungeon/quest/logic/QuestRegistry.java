/*
 * Holds every quest definition keyed by id and builds them in code: reload clears the map and
 * registers the daily pool and an achievement chain. The five ordinary dailies share one currency
 * reward, while complete_all_daily grants a key card. Achievements are linked by key card ids
 * naming the quest whose reward must be taken first, so tutorial_completed, reach_level0,
 * reach_level1 and onward unlock one step at a time. QuestManager reads definitions by id or type
 * and rewrites the group quest's goal.
 */
package com.bradario.dungeon.quest.logic;

import com.badlogic.gdx.math.MathUtils;
import com.badlogic.gdx.utils.Array;
import com.badlogic.gdx.utils.ObjectMap;
import com.bradario.dungeon.data.zones.ZoneNames;
import com.bradario.dungeon.factory.CardFactory;
import com.bradario.dungeon.quest.model.QuestType;
import com.bradario.dungeon.balance.GameBalance;

import cards.core.data.RewardData;

public class QuestRegistry {

    /**
     * Key that QuestManager passes to the save deck's load to fetch the stored quest records.
     */
    public static final RewardData QUEST_GROUP = RewardData.create("", "quest", 0L);
    /**
     * A put with an existing id replaces the earlier definition.
     */
    public ObjectMap<String, QuestData> quests = new ObjectMap<>();
    /*Quest Types:
     * achievements unlock one after another through their key cards;
     *
     * daily quests are generated in batches;
     *
     * progress quests complete when player reaches certain progress
     * */

    public static long goalForLevel(int level) {
        // For levels above 0 the value is rounded to the nearest ten; for example, 37.4 gives
        // round(3.74) = 4, times 10, which is 40. Level 0 is only truncated.
        float goal = (float) GameBalance.growth(5, level, 1.5);
        if (level > 0) {
            return (long) (MathUtils.round(goal / 10) * 10);
        }
        return (long) goal;
    }

    public void addAchievement(String questID,
                               String groupID,
                               long goal,
                               String keyCard,
                               RewardData... rewardCards) {
        QuestData quest = new QuestData();
        quest.type = QuestType.ACHIEVEMENT;
        quest.id = questID;
        quest.groupId = groupID;
        quest.goal = goal;
        quest.keyCardId = keyCard;
        quest.rewardCards.addAll(rewardCards);
        this.quests.put(quest.id, quest);
    }

    public QuestData getQuest(String questID) {
        // Returns null for unknown ids; QuestManager skips saved entries that get null.
        return quests.get(questID, null);
    }

    public Array<QuestData> getQuestsOfType(QuestType type) {
        Array<QuestData> quests = new Array<>();
        for (QuestData q : this.quests.values()) {
            // The order follows ObjectMap iteration, not the order of registration.
            if (q.type.equals(type))
                quests.add(q);
        }
        return quests;
    }

    public void reload() {
        // Clearing first means no earlier definitions linger, and any goal that QuestManager
        // changed returns to its registered value.
        quests.clear();
        addStubQuests();
        addDailyQuests();
        addProgressQuests();
    }

    public void addDaily(String questID,
                         String groupID,
                         long goal,
                         String keyCard,
                         RewardData... rewardCards) {
        QuestData quest = new QuestData();
        quest.type = QuestType.DAILY;
        quest.id = questID;
        quest.groupId = groupID;
        quest.goal = goal;
        quest.keyCardId = keyCard;
        quest.rewardCards.addAll(rewardCards);
        this.quests.put(quest.id, quest);
    }

    private void addStubQuests() {
    }

    private void addDailyQuests() {
        addDaily("kill_boss_map0",
                "kill_boss_map",
                5L,
                "reach_level0",
                CardFactory.currency("bitcoin", 5000L), CardFactory.currency("hash", 10L));
        addDaily("kill_monsters0",
                "kill_monsters",
                50L,
                "",
                CardFactory.currency("bitcoin", 5000L), CardFactory.currency("hash", 10L));
        addDaily("upgrade_item0",
                "upgrade_item",
                5L,
                "",
                CardFactory.currency("bitcoin", 5000L), CardFactory.currency("hash", 10L));
        addDaily("use_collector0",
                "use_collector",
                3L,
                "",
                CardFactory.currency("bitcoin", 5000L), CardFactory.currency("hash", 10L));
        addDaily("use_merge0",
                "use_merge",
                1L,
                "",
                CardFactory.currency("bitcoin", 5000L), CardFactory.currency("hash", 10L));
        // The goal of 7 is an upper bound; QuestManager rewrites it to the size of each daily
        // batch.
        addDaily("complete_all_daily",
                "complete_all_daily",
                7L,
                "",
                CardFactory.keyCard("common_key", 1L));
    }

    private void addProgressQuests() {
        addAchievement("upgrade_hero0",
                "upgrade_hero",
                1,
                "",
                CardFactory.currency("bitcoin", 5000L),
                CardFactory.currency("hash", 10L));
        addAchievement("tutorial_completed",
                "tutorial_completed",
                1,
                "",
                CardFactory.currency("bitcoin", 5000L),
                CardFactory.keyCard("common_key", 1L));
        addAchievement("first_equipped_item",
                "first_equipped_item",
                1,
                "tutorial_completed",
                CardFactory.currency("bitcoin", 5000L),
                CardFactory.currency("hash", 10L));

        Array<String> names = ZoneNames.names;
        // Adds one reach_level quest per zone name, all in the reach_level group, so a single
        // setProgress call updates every active one.
        for (int i = 0; i < names.size; i++) {
            String zoneName = names.get(i);
            // Level i is keyed to reach_level(i-1); the first zone needs tutorial_completed
            // instead.
            String prevQuest = "reach_level" + (i - 1);
            if (i == 0) {
                prevQuest = "tutorial_completed";
            }
            // The bitcoin reward scales with the goal at 1000 per unit, plus the zone's key card.
            long goal = goalForLevel(i);
            addAchievement("reach_level" + i,
                    "reach_level",
                    goal,
                    prevQuest,
                    CardFactory.currency("bitcoin", 1000 * goal),
                    CardFactory.keyCard(zoneName));
        }

    }
}
