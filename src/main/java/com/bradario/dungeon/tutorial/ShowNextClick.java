package com.bradario.dungeon.tutorial;

import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.Touchable;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;
import com.bradario.dungeon.ui.menu.MainHud;
import com.bradario.dungeon.ui.widgets.buttons.targets.TouchTarget;

/**
 * One-shot click that reveals the equip button, enables the equip slot, then detaches from the
 * clicked target and removes the arrow.
 */
class ShowNextClick extends ClickListener {
    final MainHud unit;

    final TouchTarget button;

    final TutorialArrow arrow;

    ShowNextClick(MainHud hud, TouchTarget tuchtarget1, TutorialArrow tutorialarrow) {
        super();
        unit = hud;
        button = tuchtarget1;
        arrow = tutorialarrow;
    }

    @Override
    public void clicked(InputEvent event, float x, float y) {
        Tutorial.showActor(unit.heroWindow.equipment.panel.equipButton);
        unit.heroWindow.equipment.list.setTouchable(Touchable.enabled);
        button.removeListener(this);
        arrow.remove();
    }
}
