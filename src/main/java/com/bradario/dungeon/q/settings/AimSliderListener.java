package com.bradario.dungeon.q.settings;

import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.ui.ScrollPane;
import com.badlogic.gdx.scenes.scene2d.ui.Slider;
import com.badlogic.gdx.scenes.scene2d.utils.ChangeListener;

/**
 * Stores the aim row under the key that syncAim reads (getAimDistance).
 * While the slider is dragged the pane does not scroll.
 */
class AimSliderListener extends ChangeListener {
    final SettingsWindow window;
    final ScrollPane scroll;

    AimSliderListener(SettingsWindow window, ScrollPane scroll) {
        this.window = window;
        this.scroll = scroll;
    }

    @Override
    public void changed(ChangeEvent event, Actor actor) {
        // The value is stored on every change, including each step of a drag.
        window.playerData.setAimDistance(window.aimSlider.getValue());
        // Flick scrolling is off while the thumb is dragged, so the pane does not scroll with it.
        // It comes back on release.
        scroll.setFlickScroll(!((Slider) actor).isDragging());
    }
}
