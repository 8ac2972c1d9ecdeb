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
    final MainHud hud;

    final MainHud target;

    final TutorialArrow arrow;

    EnableTouchEndClick(MainHud hud, MainHud target, TutorialArrow arrow) {
        super();
        this.hud = hud;
        this.target = target;
        this.arrow = arrow;
    }

    @Override
    public void clicked(InputEvent event, float x, float y) {
        hud.topBar.eliteChestButton.setTouchable(Touchable.enabled);
        hud.menu.skillsButton.setTouchable(Touchable.enabled);
        hud.menu.backpackButton.setTouchable(Touchable.enabled);
        hud.topBar.battleButton.setTouchable(Touchable.enabled);
        hud.menu.topPanel.setTouchable(Touchable.enabled);
        // Must be registered on target's daily button or removal here does nothing and it fires
        // again.
        target.menu.dailyButton.removeListener(this);
        arrow.remove();
        Tutorial.advance();
    }
}
