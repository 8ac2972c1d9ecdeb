package com.bradario.dungeon.tutorial;

import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.Touchable;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;
import com.bradario.dungeon.ui.menu.MainHud;

/**
 * One-shot click on the time reward button that unlocks every button from earlier steps plus the daily
 * button, then removes the arrow and advances.
 */
class EnableTouchFinishClick extends ClickListener {
    final MainHud unit;

    final MainHud target;

    final TutorialArrow arrow;

    EnableTouchFinishClick(MainHud hud, MainHud mainhud1, TutorialArrow tutorialarrow) {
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
        unit.menu.dailyButton.setTouchable(Touchable.enabled);
        // Listener must sit on target's time reward button for this removal to take effect.
        target.menu.timeRewardButton.removeListener(this);
        arrow.remove();
        Tutorial.advance();
    }
}
