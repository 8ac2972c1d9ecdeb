/*
 * Each click opens the map panel of the MainHud passed in at construction; the listener keeps no
 * other state.
 */
package com.bradario.dungeon.ui.menu;

import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;

/**
 * Map portal: opens the map.
 */
class MapButtonListener extends ClickListener {
    final MainHud hud;

    MapButtonListener(MainHud hud) {
        this.hud = hud;
    }

    @Override
    public void clicked(InputEvent event, float x, float y) {
        hud.mapPanel.open();
    }
}
