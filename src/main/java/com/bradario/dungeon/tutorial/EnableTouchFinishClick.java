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
    final MainHud hud;

    final MainHud target;

    final TutorialArrow arrow;

    EnableTouchFinishClick(MainHud hud, MainHud target, TutorialArrow arrow) {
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
        hud.menu.dailyButton.setTouchable(Touchable.enabled);
        // Listener must sit on target's time reward button for this removal to take effect.
        target.menu.timeRewardButton.removeListener(this);
        arrow.remove();
        Tutorial.advance();
    }
}
