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
    final MainHud hud;

    final MainHud target;

    final TutorialArrow arrow;

    EnableTouchClick(MainHud hud, MainHud target, TutorialArrow arrow) {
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
        // Listener is removed from target's hero panel, so it must have been added there to fire
        // only once.
        target.menu.topPanel.removeListener(this);
        arrow.remove();
    }
}
