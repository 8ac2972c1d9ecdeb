package com.bradario.dungeon.screens;

import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;
import com.bradario.dungeon.debug.GameCore;
import com.bradario.dungeon.debug.SoundManager;
import com.bradario.dungeon.game.AssetPaths;
import com.bradario.dungeon.game.windows.PausePopup;

/**
 * Attached to the pause popup's frame, so a click there resumes the game, closes the panel and
 * plays the window sound.
 */
class ContinueClickListener extends ClickListener {

    final DungeonScreen screen;
    final PausePopup popup;

    ContinueClickListener(DungeonScreen screen, PausePopup popup) {
        this.screen = screen;
        this.popup = popup;
    }

    @Override
    public void clicked(InputEvent event, float x, float y) {
        GameCore.instance.resume();
        popup.panel.close();
        SoundManager.getInstance().playSound(AssetPaths.openWindowSound);
    }
}
