/*
 * The caller picks the button this listens on, and the click ends by detaching from that same
 * button, so the unlocks and the arrow removal happen on the first click only; the tutorial is not
 * advanced here.
 */
package com.bradario.dungeon.tutorial;

import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.Touchable;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;
import com.bradario.dungeon.ui.menu.MainHud;
import com.bradario.dungeon.ui.widgets.buttons.targets.TouchTarget;
import com.bradario.dungeon.ui.equip.screen.EquipScreen;

/**
 * One-shot click that restores inventory interaction: equip button shown, unequip button, every
 * grid cell and the upgrade button made touchable again.
 */
class EnableAllClick extends ClickListener {
    final MainHud hud;

    final EquipScreen panel;

    final TouchTarget button;

    final TutorialArrow arrow;

    EnableAllClick(MainHud hud, EquipScreen panel, TouchTarget button, TutorialArrow arrow) {
        super();
        this.hud = hud;
        this.panel = panel;
        this.button = button;
        this.arrow = arrow;
    }

    @Override
    public void clicked(InputEvent event, float x, float y) {
        Tutorial.showActor(hud.heroWindow.equipment.panel.equipButton);
        hud.heroWindow.equipment.backButton.setTouchable(Touchable.enabled);
        // Walks every cell in the holder's map, so any number of cells is unlocked; an empty map
        // simply unlocks none.
        for (TouchTarget target : panel.grid.cellHolder.cells.values()) {
            target.setTouchable(Touchable.enabled);
        }
        panel.grid.footer.upgradeButton.setTouchable(Touchable.enabled);
        // Removal acts on the button passed in, so the listener must have been added to that
        // button or it keeps firing.
        button.removeListener(this);
        arrow.remove();
    }
}
