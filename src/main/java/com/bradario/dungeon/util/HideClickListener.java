/*
 * Click listener that hides the given container and then plays the window-opening sound through
 * the sound manager.
 */
package com.bradario.dungeon.util;

import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;
import com.bradario.dungeon.debug.SoundManager;
import com.bradario.dungeon.game.AssetPaths;
import com.bradario.dungeon.pooling.Container;

class HideClickListener extends ClickListener {
    final Container panel;

    HideClickListener(Container panel) {
        this.panel = panel;
    }

    @Override
    public void clicked(InputEvent event, float x, float y) {
        panel.hide();
        SoundManager.getInstance().playSound(AssetPaths.openWindowSound);
    }
}
