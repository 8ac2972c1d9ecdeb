/*
 * A click handler bound to one MainHud. Each click opens the hud's chest panel, whose button
 * HudGameListener badges while a chest key is held.
 */
package com.bradario.dungeon.ui.menu;

import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;

/**
 * Chests button: opens the chest window.
 */
class EliteChestButtonListener extends ClickListener {
    final MainHud hud;

    EliteChestButtonListener(MainHud hud) {
        this.hud = hud;
    }

    @Override
    public void clicked(InputEvent event, float x, float y) {
        hud.chestPanel.open();
    }
}
