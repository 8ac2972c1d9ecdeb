package com.bradario.dungeon.q.settings;

import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.utils.ChangeListener;

/**
 * Stores the camera-shake row under the key that syncCameraShake reads (isCameraShakeOn).
 */
class CameraShakeToggleListener extends ChangeListener {
    final SettingsWindow window;

    CameraShakeToggleListener(SettingsWindow window) {
        this.window = window;
    }

    @Override
    public void changed(ChangeEvent event, Actor actor) {
        // The listener must sit on a SettingsToggleRow, since the actor is cast to one.
        window.playerData.setCameraShakeOn(((SettingsToggleRow) actor).isChecked());
    }
}
