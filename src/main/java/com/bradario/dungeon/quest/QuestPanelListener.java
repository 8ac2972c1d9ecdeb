/*
 * Forwards QuestManager events to the panel. A quest becoming ready updates the alarms, and a
 * claim updates them and checks for the all-daily completion notice.
 */
package com.bradario.dungeon.quest;

import com.bradario.dungeon.quest.logic.QuestManager;
import com.bradario.dungeon.quest.logic.QuestProgress;

class QuestPanelListener extends QuestManager.QuestListener {
    final QuestPanel panel;

    QuestPanelListener(QuestPanel panel) {
        this.panel = panel;

    }

    @Override
    public void onReady(QuestProgress quest) {
        this.panel.updateAlarms();
    }

    @Override
    public void onClaimed(QuestProgress quest) {
        this.panel.updateAlarms();
        this.panel.checkDailyGoal(quest);
    }
}
