/*
 * Handler for a card's debug equals button. It sets the quest group's progress, then rebuilds the
 * panel.
 */
package com.bradario.dungeon.quest;

import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;
import com.bradario.dungeon.quest.logic.QuestProgress;
import com.bradario.dungeon.quest.model.UpdateMode;

class QuestSetListener extends ClickListener {
    final QuestPanel panel;
    final QuestProgress progress;

    QuestSetListener(QuestPanel panel, QuestProgress quest) {
        this.panel = panel;
        this.progress = quest;

    }


    @Override
    public void clicked(InputEvent event, float x, float y) {
        // Uses UpdateMode.SET with the quest's own goal as the value, so a quest with goal 10 is
        // set to 10 at once and does not step there.
        this.panel.manager.updateProgress(this.progress.getGroupId(), UpdateMode.SET, this.progress.getGoal());
        this.panel.refresh();
    }
}
