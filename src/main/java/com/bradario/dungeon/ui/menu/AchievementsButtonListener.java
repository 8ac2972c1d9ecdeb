/*
 * A click handler that keeps the MainHud it was built with and, on each click, asks that hud's
 * achievements panel to show quests of the achievement type.
 */
package com.bradario.dungeon.ui.menu;

import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;
import com.bradario.dungeon.quest.model.QuestType;

/**
 * Achievements button.
 */
class AchievementsButtonListener extends ClickListener {
    final MainHud hud;

    AchievementsButtonListener(MainHud hud) {
        this.hud = hud;
    }

    @Override
    public void clicked(InputEvent event, float x, float y) {
        hud.achievementsPanel.showType(QuestType.ACHIEVEMENT);
    }
}
