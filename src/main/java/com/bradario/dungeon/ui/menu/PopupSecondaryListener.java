/*
 * Click handler for the confirm popup's cancel button: each click hides the shared PopupPanel
 * instance that getInstance returns.
 */
package com.bradario.dungeon.ui.menu;

import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;
import com.bradario.dungeon.game.popup.PopupPanel;

/**
 * Confirm popup's cancel.
 */
class PopupSecondaryListener extends ClickListener {
    final MainHud hud;

    PopupSecondaryListener(MainHud hud) {
        this.hud = hud;
    }

    @Override
    public void clicked(InputEvent event, float x, float y) {
        PopupPanel.getInstance().hide();
    }
}
