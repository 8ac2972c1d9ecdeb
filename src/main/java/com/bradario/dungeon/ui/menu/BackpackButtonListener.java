/*
 * A click handler bound to one MainHud at construction; each click opens that hud's backpack panel
 * and changes nothing else.
 */
package com.bradario.dungeon.ui.menu;

import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;

/**
 * Backpack button.
 */
class BackpackButtonListener extends ClickListener {
    final MainHud hud;

    BackpackButtonListener(MainHud hud) {
        this.hud = hud;
    }

    @Override
    public void clicked(InputEvent event, float x, float y) {
        hud.backpackPanel.open();
    }
}
