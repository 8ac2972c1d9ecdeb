/*
 * Changes the game's current screen through DungeonGame.instance. openScreenThen and
 * openScreenAfterTransition show a LoadScreen on GameCore's stageMid with a transition that runs a
 * Runnable afterward. For openScreenAfterTransition that Runnable is a ScreenChangeRunnable, which
 * picks between a new DungeonScreen and a named menu. The remaining methods set a StartScreen or a
 * LoadingScreen directly.
 */
package com.bradario.dungeon.util;

import com.bradario.dungeon.DungeonGame;
import com.bradario.dungeon.debug.GameCore;
import com.bradario.dungeon.game.transitions.RetryTransition;
import com.bradario.dungeon.game.transitions.RunnableTransition;
import com.bradario.dungeon.screens.LoadScreen;
import com.bradario.dungeon.screens.LoadingScreen;
import com.bradario.dungeon.screens.StartScreen;

public class ScreenNavigator {
    public static boolean enabled = true;

    public static void openScreenThen(Runnable r) {
        DungeonGame.instance.setScreen(new LoadScreen(GameCore.instance.stageMid, new RunnableTransition(r)));
    }

    public static void openStartScreen() {
        DungeonGame.instance.setScreen(new StartScreen());
    }

    public static void openMenuScreen() {
        DungeonGame.instance.setScreen(new LoadingScreen("nothing"));
    }

    public static void openScreenAfterTransition() {
        ScreenChangeRunnable screenChangeRunnable = new ScreenChangeRunnable();
        // RetryTransition wraps the runnable here, while openScreenThen uses RunnableTransition.
        DungeonGame.instance.setScreen(new LoadScreen(GameCore.instance.stageMid, new RetryTransition(screenChangeRunnable)));
    }

    public static void openNamedScreen(String name) {
        DungeonGame.instance.setScreen(new LoadingScreen(name));
    }
}
