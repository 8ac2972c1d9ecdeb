package com.bradario.dungeon.q.settings;

import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.ui.ScrollPane;
import com.badlogic.gdx.scenes.scene2d.ui.Slider;
import com.badlogic.gdx.scenes.scene2d.utils.ChangeListener;

/**
 * Stores the sound row under the key that syncSound reads (getSoundVolume); GameManager hands it on
 * through onSoundVolume, which ForwardingListener plays as the sound volume.
 * While the slider is dragged the pane does not scroll.
 */
class SoundSliderListener extends ChangeListener {
    final SettingsWindow window;
    final ScrollPane scroll;

    SoundSliderListener(SettingsWindow window, ScrollPane scroll) {
        this.window = window;
        this.scroll = scroll;
    }

    /**
     * Also runs when syncSound calls setValue, which stores the value it just read.
     */
    @Override
    public void changed(ChangeEvent event, Actor actor) {
        window.playerData.setSoundVolume(window.soundSlider.getValue());
        // Flick scrolling is off only while the knob is dragged; the change fired as the drag ends
        // turns it back on.
        scroll.setFlickScroll(!((Slider) actor).isDragging());
    }
}
