/*
 * On a click, closes the quest panel, which recomputes the alarm indicators before hiding the
 * dialog.
 */
package com.bradario.dungeon.quest;

import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;

class QuestCloseListener extends ClickListener {
    final QuestPanel panel;

    QuestCloseListener(QuestPanel panel) {
        this.panel = panel;

    }


    @Override
    public void clicked(InputEvent event, float x, float y) {
        this.panel.close();
    }
}
