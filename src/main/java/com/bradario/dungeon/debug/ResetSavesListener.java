/*
 * Clears preference storage, writes a zero-length save, and resets GameManager and ProgressData.
 * Only after that does it open the menu screen, so the screen opens on the reset state. Last, it
 * closes the panel and resumes the game.
 */
package com.bradario.dungeon.debug;

import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;
import com.bradario.dungeon.game.GameManager;
import com.bradario.dungeon.game.progress.ProgressData;
import com.bradario.dungeon.storage.PrefsStorage;
import com.bradario.dungeon.util.ScreenNavigator;

/**
 * Debug action that wipes all stored progress and reopens the menu.
 */
class ResetSavesListener extends ClickListener {

    final DebugMenu menu;

    ResetSavesListener(DebugMenu menu) {
        this.menu = menu;
    }

    @Override
    public void clicked(InputEvent event, float x, float y) {
        PrefsStorage.clearAll();
        PrefsStorage.getInstance().save(new byte[0]);
        GameManager.reset();
        ProgressData.reset();
        ScreenNavigator.openMenuScreen();
        menu.hideMenu();
    }

}
