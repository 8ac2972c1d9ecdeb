/*
 * Orders quests by state value, ascending, and then by progress ratio, descending.
 */
package com.bradario.dungeon.quest;

import com.bradario.dungeon.quest.logic.QuestManager;
import com.bradario.dungeon.quest.logic.QuestProgress;

import java.util.Comparator;

public class QuestComparator implements Comparator<QuestProgress> {

    private QuestManager manager;


    public QuestComparator(QuestManager manager) {
        this.manager = manager;
    }

    @Override
    public int compare(QuestProgress o1, QuestProgress o2) {
        if (o1.getState() != o2.getState()) {
            return (int) Math.signum(o1.getState() - o2.getState());

        } else {
            // Within one state the quest that is further along comes first: ratios 0.8 and 0.5
            // give signum(0.5 - 0.8) = -1, so 0.8 sorts ahead.
            if (o1.getProgressRatio() == o2.getProgressRatio()) {
                return 0;
            }
            return (int) Math.signum(o2.getProgressRatio() - o1.getProgressRatio());

        }
    }


}
