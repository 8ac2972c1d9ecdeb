/*
 * Handler for a card's debug plus button. It calls the manager's incrementProgress for the quest's
 * group id, then rebuilds the panel so the bar and the state show the change.
 */
package com.bradario.dungeon.quest;

import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;
import com.bradario.dungeon.quest.logic.QuestProgress;

class QuestIncrementListener extends ClickListener {
    final QuestPanel panel;
    final QuestProgress progress;

    QuestIncrementListener(QuestPanel panel, QuestProgress quest) {
        this.panel = panel;
        this.progress = quest;

    }


    @Override
    public void clicked(InputEvent event, float x, float y) {
        this.panel.manager.incrementProgress(this.progress.getGroupId());
        this.panel.refresh();
    }
}
