package com.bradario.dungeon.q.settings;

import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.ui.ScrollPane;
import com.badlogic.gdx.scenes.scene2d.ui.Slider;
import com.badlogic.gdx.scenes.scene2d.utils.ChangeListener;

/**
 * Stores the vibration row under the key that syncVibro reads (getVibration).
 * While the slider is dragged the pane does not scroll.
 */
class VibroSliderListener extends ChangeListener {
    final SettingsWindow window;
    final ScrollPane scroll;

    VibroSliderListener(SettingsWindow window, ScrollPane scroll) {
        this.window = window;
        this.scroll = scroll;
    }

    @Override
    public void changed(ChangeEvent event, Actor actor) {
        // The slider's float is cut toward zero for storage, so 2.9 is stored as 2.
        window.playerData.setVibration((int) window.vibroSlider.getValue());
        // Flick scrolling is off only while the knob is being dragged.
        scroll.setFlickScroll(!((Slider) actor).isDragging());
    }
}
