/*
 * Click handler for the menu's progress button: each click has the HUD's progress panel show the
 * quests of type PROGRESS through showType.
 */
package com.bradario.dungeon.ui.menu;

import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;
import com.bradario.dungeon.quest.model.QuestType;

/**
 * Progress button: the progress quests.
 */
class ProgressButtonListener extends ClickListener {
    final MainHud hud;

    ProgressButtonListener(MainHud hud) {
        this.hud = hud;
    }

    @Override
    public void clicked(InputEvent event, float x, float y) {
        hud.progressPanel.showType(QuestType.PROGRESS);
    }
}
