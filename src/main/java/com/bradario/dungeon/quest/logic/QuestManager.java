/*
 * Keeps the player's active quests as QuestProgress records, built by matching saved entries to
 * QuestRegistry definitions, and drives their progress, claiming and regeneration. init must run
 * first: it takes the deck from the GameManager, loads and fills the registry, then either seeds
 * fresh daily, achievement and progress groups or restores saved ones. Game code reports events by
 * group id through setProgress, incrementProgress or addProgress, and updateProgress tells
 * listeners when a quest becomes ready. Claiming grants rewards, regenerates the achievement and
 * progress groups and re-syncs stats.
 */
package com.bradario.dungeon.quest.logic;

import c.c.a.RewardDeck;

import com.badlogic.gdx.utils.Array;
import com.bradario.dungeon.data.DataLoader;
import com.bradario.dungeon.factory.CardFactory;
import com.bradario.dungeon.game.GameManager;
import com.bradario.dungeon.quest.QuestComparator;
import com.bradario.dungeon.quest.model.QuestState;
import com.bradario.dungeon.quest.model.QuestType;
import com.bradario.dungeon.quest.model.UpdateMode;

import cards.core.data.RewardData;

public class QuestManager {
    public QuestRegistry registry;
    private RewardDeck saveData;
    private QuestComparator comparator = new QuestComparator(this);
    /**
     * Cleared and refilled with new QuestProgress objects on every rebuild, so objects taken from
     * it earlier are no longer in the list afterwards.
     */
    public Array<QuestProgress> quests = new Array<>();
    private Array<QuestListener> listeners = new Array<>();

    private Array<RewardData> loadSavedGroups() {
        return saveData.load(QuestRegistry.QUEST_GROUP);
    }

    private void initQuests() {
        Array<RewardData> groups = loadSavedGroups();
        // An empty save seeds every type, stores it, then builds. Otherwise the saved entries are
        // rebuilt and the group goal is recomputed from the saved daily count, because
        // registry.reload has just put it back to its registered value.
        if (groups.size == 0) {
            groups.addAll(buildRewardGroups(QuestType.DAILY));
            groups.addAll(buildRewardGroups(QuestType.ACHIEVEMENT));
            groups.addAll(buildRewardGroups(QuestType.PROGRESS));

            saveData.store(groups);
            rebuildQuests();
        } else {
            rebuildQuests();
            syncDailyGoal();
        }

    }

    private void refreshDailyQuests() {

        // Removes each saved daily record before a new batch is generated; buildRewardGroups also
        // recaps the group goal.
        for (QuestProgress q : getQuestsOfType(QuestType.DAILY)) {
            saveData.remove(q.progress);
        }
        Array<RewardData> newDaily = buildRewardGroups(QuestType.DAILY);
        saveData.store(newDaily);
        rebuildQuests();
    }

    private void capDailyGoal() {
        // Subtracts one because the available list includes complete_all_daily itself. With all
        // six dailies unlocked this gives min(7, 5) = 5. While kill_boss_map0 is still locked
        // behind reach_level0, it gives min(7, 4) = 4.
        int maxGoal = Math.min(7, getAvailableQuests(QuestType.DAILY).size - 1);
        registry.getQuest("complete_all_daily").goal =
                maxGoal;
    }

    private void syncDailyGoal() {
        // The goal equals the number of other active dailies; for example, four chosen dailies
        // plus the group quest gives 4.
        registry.getQuest("complete_all_daily").goal =
                getQuestsOfType(QuestType.DAILY).size - 1;
    }

    private void rebuildQuests() {
        Array<RewardData> quests = loadSavedGroups();
        this.quests.clear();
        // Saved entries whose id is not in the registry are skipped, so definitions that no longer
        // exist drop out.
        for (RewardData r : quests) {
            QuestData data = registry.getQuest(r.id);
            if (data!=null)
                this.quests.add(new QuestProgress(data, r));
        }
    }

    public void init(GameManager game) {
        saveData = game.deck;
        registry = DataLoader.load(QuestRegistry.class, "QuestCoreData");
        registry.reload();
        initQuests();
    }

    public void resetQuestType(QuestType type) {
        // Dailies get a new random batch; other types keep their records and only reset count and
        // reward flag.
        if (type.equals(QuestType.DAILY)) {
            refreshDailyQuests();
        } else
            for (QuestProgress q : quests) {
                if (q.getType() == type)
                    q.reset();
            }
    }

    public Array<QuestProgress> getQuestsOfType(QuestType type) {
        Array<QuestProgress> quests = new Array<>();
        for (QuestProgress q : this.quests) {
            if (q.getType().equals(type)) {
                quests.add(q);
            }
        }
        quests.sort(comparator);
        return quests;
    }

    private void refreshQuestType(QuestType type){
        Array<RewardData> newAchievements = buildRewardGroups(type);
        saveData.replace(newAchievements);
        rebuildQuests();
    }

    /**
     * A quest is available when it has no key card id or the active quest with that id has had its
     * reward taken; for example, reach_level1 appears only after reach_level0 is claimed.
     */
    private Array<QuestData> getAvailableQuests(QuestType type) {
        Array<QuestData> filteredQuests = new Array<>();
        Array<QuestData> quests = registry.getQuestsOfType(type);
        for (int i = 0; i < quests.size; i++) {
            QuestData q = quests.get(i);
            if (q.keyCardId.equals("") || isRewardTaken(q.keyCardId)) {
                filteredQuests.add(q);
            }
        }
        return filteredQuests;
    }

    public void setProgress(String questGroup, long newProgress) {
        updateProgress(questGroup, UpdateMode.SET, newProgress);
    }

    public void incrementProgress(String questGroup) {
        updateProgress(questGroup, UpdateMode.INC, 1L);
    }

    /**
     * Adds a new value to the progress
     */
    public void addProgress(String questGroup, long v) {
        updateProgress(questGroup, UpdateMode.INC, v);
    }

    public void notifyClaimed(QuestProgress q) {
        for (QuestListener o : listeners) {
            o.onClaimed(q);
        }
    }

    private Array<RewardData> buildRewardGroups(QuestType type) {
        Array<QuestData> quests = getAvailableQuests(type);
        if (type.equals(QuestType.DAILY)) {
            // The cap comes first so the goal matches the batch size. The group quest is removed
            // before shuffling so setSize never drops it, and it is then appended last.
            capDailyGoal();
            QuestData groupQuest = registry.getQuest("complete_all_daily");
            quests.removeValue(groupQuest, true);
            quests.shuffle();
            quests.setSize((int) groupQuest.goal);
            quests.add(groupQuest);
        }

        Array<RewardData> designedQuests = new Array<>();


        for (int i = 0; i < quests.size; i++) {
            QuestData q = quests.get(i);
            designedQuests.add(CardFactory.questReward(q.id, 0L));
        }
        return designedQuests;
    }

    public void updateProgress(String questGroup, UpdateMode mode, long v) {

        for (int i = 0; i < quests.size; i++) {
            QuestProgress q = quests.get(i);
            if (q.getGroupId().equals(questGroup)) {
                // The state is checked twice, so a quest finished by this update is reported in
                // the same pass. A quest that is already ready is reported again on every update
                // until it is claimed.
                if (q.getState() == QuestState.IN_PROGRESS)
                    q.update(mode, v);
                if (q.getState() == QuestState.READY) {
                    notifyReady(q);
                    if (q.getType() == QuestType.PROGRESS) {
                        claimReward(q);
                    }
                }
            }
        }
    }

    public void removeListener(QuestListener l) {
        listeners.removeValue(l, false);
    }

    public boolean isRewardTaken(String s) {
        for (int i = 0; i < quests.size; i++) {
            QuestProgress q = quests.get(i);
            // Matches by quest id, not group id, and returns false when no active quest has that
            // id.
            if (q.getId().equals(s)) {
                return q.isRewardTaken();
            }
        }
        return false;
    }

    public void syncStats() {
        GameManager game = GameManager.getInstance();
        //update game stats
        setProgress("reach_level", game.getHero().getLevel());
        setProgress("accumulate_bitcoins", game.getBitcoins());
        setProgress("accumulate_hashes", game.getHashes());
        setProgress("complete_map_zone", game.getTasks().completedZones);
    }

    /**
     * PROGRESS quests only set the flag; others go through grantReward, which stores the cards
     * only in READY state. Regenerating achievements and progress afterwards lets quests keyed to
     * this one appear. A claimed daily counts toward complete_all_daily, and syncStats reapplies
     * stat goals, which can claim PROGRESS quests in turn.
     */
    public void claimReward(QuestProgress q) {
        if (q.getType() == QuestType.PROGRESS) {
            q.markRewardTaken();
        } else {
            q.grantReward(saveData);
        }
        refreshQuestType(QuestType.ACHIEVEMENT);
        refreshQuestType(QuestType.PROGRESS);
        if (q.getType().equals(QuestType.DAILY)) {
            incrementProgress("complete_all_daily");
        }
        syncStats();
        notifyClaimed(q);
    }

    public void notifyReady(QuestProgress q) {
        for (QuestListener listener : listeners) {
            listener.onReady(q);
        }
    }

    public void addListener(QuestListener questListener) {
        listeners.add(questListener);
    }

    /**
     * No-op base class, so listeners override only the callbacks they need.
     */
    public static class QuestListener {

        public void onReady(QuestProgress q) {
        }

        public void onClaimed(QuestProgress q) {
        }
    }
}
