package com.bradario.dungeon.quest.logic;

import com.badlogic.gdx.utils.Array;
import com.bradario.dungeon.quest.model.QuestType;

import cards.core.data.RewardData;

/**
 * Static quest definition. Progress and reward state are kept separately in QuestProgress.
 */
public class QuestData {
    /**
     * Unique quest ID
     */
    public String id;
    /**
     * ID for operations
     **/
    public String groupId;
    /**
     * This type decides whether the quest is batched, chained or auto-claimed.
     */
    public QuestType type;
    /**
     * In order to execute quest player need to complete quest associated with
     * this key card
     */
    public String keyCardId;
    /**
     * If (progress >= goal) then quest is completed
     **/
    public long goal;
    public Array<RewardData> rewardCards = new Array<>();

    public QuestData() {
    }

    public String getGroupId() {
        return groupId;
    }

    public String getId() {
        return id;
    }

    @Override
    public String toString() {
        final StringBuilder sb = new StringBuilder("QuestData{");
        sb.append("id='").append(id).append('\'');
        sb.append(", groupId='").append(groupId).append('\'');
        sb.append(", type=").append(type);
        sb.append(", keyCardId='").append(keyCardId).append('\'');
        sb.append(", goal=").append(goal);
        sb.append(", rewardCards=").append(rewardCards);
        sb.append('}');
        return sb.toString();
    }
}
