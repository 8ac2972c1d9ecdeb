package com.bradario.dungeon.q.settings;

import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.ui.ScrollPane;
import com.badlogic.gdx.scenes.scene2d.ui.Slider;
import com.badlogic.gdx.scenes.scene2d.utils.ChangeListener;

/**
 * Stores the music row under the key that syncMusic reads (getMusicVolume); GameManager hands it on
 * through onMusicVolume, which ForwardingListener plays as the music volume.
 * While the slider is dragged the pane does not scroll.
 */
class MusicSliderListener extends ChangeListener {
    final SettingsWindow window;
    final ScrollPane scroll;

    MusicSliderListener(SettingsWindow window, ScrollPane scroll) {
        this.window = window;
        this.scroll = scroll;
    }

    /**
     * Also runs when syncMusic calls setValue, which stores the value it just read.
     */
    @Override
    public void changed(ChangeEvent event, Actor actor) {
        window.playerData.setMusicVolume(window.musicSlider.getValue());
        // Flick scrolling is off only while the knob is dragged; the change fired as the drag ends
        // turns it back on.
        scroll.setFlickScroll(!((Slider) actor).isDragging());
    }
}
