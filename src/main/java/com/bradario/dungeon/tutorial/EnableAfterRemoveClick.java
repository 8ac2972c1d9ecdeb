package com.bradario.dungeon.tutorial;

import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.Touchable;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;
import com.bradario.dungeon.ui.menu.MainHud;

/**
 * One-shot click on the skills button that removes the arrow and unlocks the backpack and the battle portal.
 */
class EnableAfterRemoveClick extends ClickListener {
    final MainHud unit;

    final TutorialArrow arrow;

    EnableAfterRemoveClick(MainHud hud, TutorialArrow tutorialarrow) {
        super();
        unit = hud;
        arrow = tutorialarrow;
    }

    @Override
    public void clicked(InputEvent event, float x, float y) {
        // Listener is detached before anything else so the unlock happens only once.
        unit.menu.skillsButton.removeListener(this);
        arrow.remove();
        unit.menu.backpackButton.setTouchable(Touchable.enabled);
        unit.topBar.battleButton.setTouchable(Touchable.enabled);
    }
}
