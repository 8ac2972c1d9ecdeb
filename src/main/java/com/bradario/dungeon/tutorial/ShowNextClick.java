/*
 * One-shot click on the given button that reveals the equipment equip button and makes the
 * equipment list touchable, then detaches and removes the arrow without advancing the tutorial.
 */
package com.bradario.dungeon.tutorial;

import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.Touchable;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;
import com.bradario.dungeon.ui.menu.MainHud;
import com.bradario.dungeon.ui.widgets.buttons.targets.TouchTarget;

class ShowNextClick extends ClickListener {
    final MainHud hud;

    final TouchTarget button;

    final TutorialArrow arrow;

    ShowNextClick(MainHud hud, TouchTarget button, TutorialArrow arrow) {
        super();
        this.hud = hud;
        this.button = button;
        this.arrow = arrow;
    }

    @Override
    public void clicked(InputEvent event, float x, float y) {
        Tutorial.showActor(hud.heroWindow.equipment.panel.equipButton);
        hud.heroWindow.equipment.list.setTouchable(Touchable.enabled);
        // Removal acts on the button passed in, so the listener must be registered on that button
        // to fire only once.
        button.removeListener(this);
        arrow.remove();
    }
}
