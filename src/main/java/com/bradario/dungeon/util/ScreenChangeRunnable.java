package com.bradario.dungeon.util;

import com.bradario.dungeon.DungeonGame;
import com.bradario.dungeon.entity.state.HeroManager;
import com.bradario.dungeon.screens.DungeonScreen;

/**
 * Switches the game to a new DungeonScreen when run, or to the menu that the pause popup asked for.
 */
class ScreenChangeRunnable implements Runnable {
    @Override
    public void run() {
        // The pause popup's items and talk buttons leave the level for the menu, which opens what
        // they asked for (HeroManager.exitAction); every other caller enters a level.
        String action = HeroManager.INS.exitAction;
        HeroManager.INS.exitAction = null;
        if (action != null) ScreenNavigator.openNamedScreen(action);
        else DungeonGame.instance.setScreen(new DungeonScreen());
    }
}
