package com.bradario.dungeon.tutorial;

import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.Touchable;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;
import com.bradario.dungeon.ui.menu.MainHud;

/**
 * One-shot click on the daily button that unlocks chests, skills, backpack, battle and hero panel, removes
 * the arrow and advances the tutorial.
 */
class EnableTouchEndClick extends ClickListener {
    final MainHud unit;

    final MainHud target;

    final TutorialArrow arrow;

    EnableTouchEndClick(MainHud hud, MainHud mainhud1, TutorialArrow tutorialarrow) {
        super();
        unit = hud;
        target = mainhud1;
        arrow = tutorialarrow;
    }

    @Override
    public void clicked(InputEvent event, float x, float y) {
        unit.topBar.eliteChestButton.setTouchable(Touchable.enabled);
        unit.menu.skillsButton.setTouchable(Touchable.enabled);
        unit.menu.backpackButton.setTouchable(Touchable.enabled);
        unit.topBar.battleButton.setTouchable(Touchable.enabled);
        unit.menu.topPanel.setTouchable(Touchable.enabled);
        // Must be registered on target's daily button or removal here does nothing and it fires
        // again.
        target.menu.dailyButton.removeListener(this);
        arrow.remove();
        Tutorial.advance();
    }
}
