package com.bradario.dungeon.ui.menu;

import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;

/**
 * The hero panel at the top (the hero button over the avatar): opens the hero window, where the
 * tutorial's hero steps run.
 */
class TopPanelListener extends ClickListener {
    final MainHud hud;

    TopPanelListener(MainHud hud) {
        this.hud = hud;
    }

    @Override
    public void clicked(InputEvent event, float x, float y) {
        // Opens the hero window, which is where the tutorial's hero steps run.
        hud.heroWindow.open();
    }
}
