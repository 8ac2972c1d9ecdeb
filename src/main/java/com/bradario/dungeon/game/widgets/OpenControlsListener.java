/*
 * Opens the controls editor for the mode currently chosen in the ChooseControlWindow, even before
 * that mode is confirmed. The editor is found by its windowName under the root of GameCore's
 * stageMid, so it must already be added there.
 */
package com.bradario.dungeon.game.widgets;

import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.bradario.dungeon.debug.GameCore;
import com.bradario.dungeon.game.settings.ControlsEditorWindow;
import com.bradario.dungeon.pooling.ScaleOnPressListener;

class OpenControlsListener extends ScaleOnPressListener {
    final ChooseControlWindow window;

    OpenControlsListener(ChooseControlWindow window) {
        this.window = window;
    }

    @Override
    public void clicked(InputEvent event, float x, float y) {
        ControlsEditorWindow controls = (ControlsEditorWindow) GameCore.instance.stageMid.getRoot()
                .findActor(ControlsEditorWindow.windowName);
        controls.setMode(window.selectedMode);
        controls.show();
    }
}
