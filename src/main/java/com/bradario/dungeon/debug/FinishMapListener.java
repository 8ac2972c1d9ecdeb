package com.bradario.dungeon.debug;

import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;
import com.bradario.dungeon.game.GameManager;
import com.bradario.dungeon.game.tasks.Task;
import com.bradario.dungeon.util.ScreenNavigator;

/**
 * Debug action that marks every current task complete, then leaves the map.
 */
class FinishMapListener extends ClickListener {
    final DebugMenu menu;

    FinishMapListener(DebugMenu menu) {
        this.menu = menu;
    }

    @Override
    public void clicked(InputEvent event, float x, float y) {
        // complete all tasks.
        for (Object t : GameManager.getInstance().getTasks().getAll().values()) {
            ((Task) t).complete();
        }
        // Reopening the menu lets the game react to the completed tasks on its
        // next screen.
        ScreenNavigator.openMenuScreen();

    }
}
