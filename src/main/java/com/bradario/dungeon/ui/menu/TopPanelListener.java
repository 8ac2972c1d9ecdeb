package com.bradario.dungeon.ui.menu;

import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;

/**
 * The hero panel at the top: shows the glossary of the hero's stats, or hides it again.
 */
class TopPanelListener extends ClickListener {
    final MainHud hud;

    TopPanelListener(MainHud hud) {
        this.hud = hud;
    }

    @Override
    public void clicked(InputEvent event, float x, float y) {
        hud.menu.chestPanel.setVisible(!hud.menu.chestPanel.isVisible());
        hud.menu.chestPanel.toFront();
    }
}
