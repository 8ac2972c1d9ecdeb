package com.bradario.dungeon.q.settings;

import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.utils.ChangeListener;

/**
 * Stores the blood row under the key that syncBlood reads (isBloodShown).
 */
class BloodToggleListener extends ChangeListener {
    final SettingsWindow window;

    BloodToggleListener(SettingsWindow window) {
        this.window = window;
    }

    @Override
    public void changed(ChangeEvent event, Actor actor) {
        // The listener must sit on a SettingsToggleRow, since the actor is cast to one.
        window.playerData.setBloodShown(((SettingsToggleRow) actor).isChecked());
    }
}
