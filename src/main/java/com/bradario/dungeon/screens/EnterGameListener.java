/*
 * Used by DungeonScreen for the pause popup's enter button: a click switches to the menu screen
 * and then closes the popups through PopupStack.closeAll.
 */
package com.bradario.dungeon.screens;

import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;
import com.bradario.dungeon.game.popups.PopupStack;
import com.bradario.dungeon.util.ScreenNavigator;

class EnterGameListener extends ClickListener {

    final DungeonScreen screen;

    EnterGameListener(DungeonScreen screen) {
        this.screen = screen;
    }

    @Override
    public void clicked(InputEvent event, float x, float y) {
        ScreenNavigator.openMenuScreen();
        PopupStack.closeAll();
    }
}
