package com.bradario.dungeon.q.settings;

import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.utils.ChangeListener;

/**
 * Stores the notification row under the key that syncNotification reads (isNotificationOn).
 */
class NotificationToggleListener extends ChangeListener {
    final SettingsWindow window;

    NotificationToggleListener(SettingsWindow window) {
        this.window = window;
    }

    @Override
    public void changed(ChangeEvent event, Actor actor) {
        // Also runs when syncNotification calls setChecked, since SettingsToggleRow fires a change
        // on every setChecked.
        window.playerData.setNotificationOn(((SettingsToggleRow) actor).isChecked());
    }
}
