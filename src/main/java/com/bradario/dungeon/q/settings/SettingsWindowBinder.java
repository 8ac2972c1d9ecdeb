package com.bradario.dungeon.q.settings;

import com.bradario.dungeon.game.settings.ControlsEditorWindow;
import com.bradario.dungeon.game.widgets.ChooseControlWindow;
import com.bradario.dungeon.scene.ui.factory.UiFactory;

/**
 * Puts the windows that the settings open by name on the middle stage: the control chooser
 * (handling button) and the controls editor (the chooser's settings button). Both start hidden.
 */
class SettingsWindowBinder {
    final SettingsWindow window;

    SettingsWindowBinder(SettingsWindow window) {
        this.window = window;
        // The chooser is centred on the screen before it is added; the editor is added without
        // being moved.
        ChooseControlWindow chooser = new ChooseControlWindow();
        UiFactory.applyStyle(chooser);
        UiFactory.addToStage(chooser);
        UiFactory.addToStage(new ControlsEditorWindow());
    }
}
