/*
 * Each click makes the same showType call that the achievements button makes, but on the hud's
 * quest panel and with DAILY instead of ACHIEVEMENT.
 */
package com.bradario.dungeon.ui.menu;

import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;
import com.bradario.dungeon.quest.model.QuestType;

/**
 * Daily quests button.
 */
class DailyButtonListener extends ClickListener {
    final MainHud hud;

    DailyButtonListener(MainHud hud) {
        this.hud = hud;
    }

    @Override
    public void clicked(InputEvent event, float x, float y) {
        hud.questPanel.showType(QuestType.DAILY);
    }
}
