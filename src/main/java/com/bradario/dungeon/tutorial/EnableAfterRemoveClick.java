package com.bradario.dungeon.tutorial;

import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.Touchable;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;
import com.bradario.dungeon.ui.menu.MainHud;

/**
 * One-shot click on the skills button that removes the arrow and unlocks the backpack and the battle portal.
 */
class EnableAfterRemoveClick extends ClickListener {
    final MainHud hud;

    final TutorialArrow arrow;

    EnableAfterRemoveClick(MainHud hud, TutorialArrow arrow) {
        super();
        this.hud = hud;
        this.arrow = arrow;
    }

    @Override
    public void clicked(InputEvent event, float x, float y) {
        // Listener is detached before anything else so the unlock happens only once.
        hud.menu.skillsButton.removeListener(this);
        arrow.remove();
        hud.menu.backpackButton.setTouchable(Touchable.enabled);
        hud.topBar.battleButton.setTouchable(Touchable.enabled);
    }
}
