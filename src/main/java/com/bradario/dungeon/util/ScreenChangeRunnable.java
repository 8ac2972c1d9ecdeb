package com.bradario.dungeon.util;

import com.bradario.dungeon.DungeonGame;
import com.bradario.dungeon.screens.DungeonScreen;

/**
 * Switches the game to a new DungeonScreen when run.
 */
class ScreenChangeRunnable implements Runnable {
    @Override
    public void run() {
        DungeonGame.instance.setScreen(new DungeonScreen());
    }
}
