/*
 * Handler for the debug reset button. It calls resetQuestType with the panel's current type, then
 * rebuilds the cards.
 */
package com.bradario.dungeon.quest;

import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;

class QuestResetListener extends ClickListener {
    final QuestPanel panel;

    QuestResetListener(QuestPanel panel) {
        this.panel = panel;

    }


    @Override
    public void clicked(InputEvent event, float x, float y) {
        this.panel.manager.resetQuestType(this.panel.currentType);
        this.panel.refresh(); // Обновляем UI
    }
}
