/*
 * Pairs a quest definition with its saved record, whose count holds the progress and whose
 * reward_taken flag marks a claimed reward. The state is worked out from these values on each call
 * rather than being stored.
 */
package com.bradario.dungeon.quest.logic;

import c.c.a.RewardDeck;

import com.badlogic.gdx.utils.Array;
import com.bradario.dungeon.quest.model.QuestState;
import com.bradario.dungeon.quest.model.QuestType;
import com.bradario.dungeon.quest.model.UpdateMode;

import cards.core.data.RewardData;

public class QuestProgress {
    //used for counters and checking some data if needed
    public QuestData data;
    public RewardData progress;

    public QuestProgress(QuestData data, RewardData progress) {
        this.data = data;
        this.progress = progress;
    }

    private void setValue(long progress) {
        this.progress.count = progress;
    }

    public void grantReward(RewardDeck deck) {
        // Does nothing unless the quest is ready, so a second call cannot store the rewards twice.
        if (getState() == QuestState.READY) {
            deck.store(data.rewardCards);
            markRewardTaken();
        }
    }

    public long getGoal() {
        return data.goal;
    }

    public String getGroupId() {
        return data.getGroupId();
    }

    public String getId() {
        return data.getId();
    }

    public float getProgressRatio() {
        // Uses float division, so count 3 of goal 5 gives 0.6; a zero goal yields infinity or NaN.
        return (float) progress.count / getGoal();
    }

    public Array<RewardData> getRewardCards() {
        return data.rewardCards;
    }

    public int getState() {
        // The taken check comes first, so a claimed quest stays REWARD_TAKEN even though its count
        // still meets the goal.
        if (isRewardTaken()) return QuestState.REWARD_TAKEN;
        return isCompleted() ? QuestState.READY : QuestState.IN_PROGRESS;
    }

    public QuestType getType() {
        return data.type;
    }

    public void reset() {
        progress.set("reward_taken", Boolean.valueOf(false));
        progress.count = 0;
    }

    public boolean isRewardTaken() {
        return progress.getBoolean("reward_taken", false);
    }

    public void markRewardTaken() {
        progress.set("reward_taken", Boolean.valueOf(true));
    }

    @Override
    public String toString() {
        return progress.toString();
    }

    public long getValue() {
        return progress.count;
    }

    private void addValue(long v) {
        // Increments stop once the quest is complete but are not clamped: count 4, goal 5, add 3
        // gives 7.
        if (!isCompleted()) {
            this.progress.count += v;
        }
    }

    public void update(UpdateMode mode, long count) {
        if (mode == UpdateMode.INC) {
            addValue(count);
        } else {
            // SET writes any value, even one below the current count or past the goal.
            setValue(count);
        }
    }

    public boolean isCompleted() {
        return progress.count >= data.goal;
    }
}
