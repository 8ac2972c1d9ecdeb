package com.bradario.dungeon.tutorial;

import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.Touchable;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;
import com.bradario.dungeon.ui.menu.MainHud;

/**
 * Tutorial step on the hero panel: one click unlocks the chests, skills, backpack and battle buttons, then
 * detaches itself and removes the arrow.
 */
class EnableTouchClick extends ClickListener {
    final MainHud unit;

    final MainHud target;

    final TutorialArrow arrow;

    EnableTouchClick(MainHud hud, MainHud target, TutorialArrow tutorialarrow) {
        super();
        unit = hud;
        this.target = target;
        arrow = tutorialarrow;
    }

    @Override
    public void clicked(InputEvent event, float x, float y) {
        unit.topBar.eliteChestButton.setTouchable(Touchable.enabled);
        unit.menu.skillsButton.setTouchable(Touchable.enabled);
        unit.menu.backpackButton.setTouchable(Touchable.enabled);
        unit.topBar.battleButton.setTouchable(Touchable.enabled);
        // Listener is removed from target's hero panel, so it must have been added there to fire
        // only once.
        target.menu.topPanel.removeListener(this);
        arrow.remove();
    }
}
