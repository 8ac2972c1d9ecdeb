/*
 * The confirm popup's OK: each click saves the game, flushes data through the platform bridge,
 * then hides the popup.
 */
package com.bradario.dungeon.ui.menu;

import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;
import com.bradario.dungeon.game.GameManager;
import com.bradario.dungeon.game.popup.PopupPanel;
import com.bradario.dungeon.util.PlatformBridge;

/**
 * Confirm popup's OK: saves the game and hands it to the platform.
 */
class PopupPrimaryListener extends ClickListener {
    final MainHud hud;

    PopupPrimaryListener(MainHud hud) {
        this.hud = hud;
    }

    @Override
    public void clicked(InputEvent event, float x, float y) {
        GameManager.saveGame();
        PlatformBridge.flushData();
        // Unlike the left and middle handlers, this one hides the PopupPanel singleton rather than
        // a dialog passed in.
        PopupPanel.getInstance().hide();
    }
}
