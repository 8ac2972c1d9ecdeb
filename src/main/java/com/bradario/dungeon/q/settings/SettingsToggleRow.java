package com.bradario.dungeon.q.settings;

import com.badlogic.gdx.scenes.scene2d.utils.ChangeListener;
import com.badlogic.gdx.utils.Pools;
import com.bradario.dungeon.game.settings.ConfirmCheckBox;

/**
 * A setting that is on or off: a box and its text. Every setChecked, a click's as well as a
 * sync's, tells the change listeners, as a Slider's setValue does.
 */
public class SettingsToggleRow extends ConfirmCheckBox {

    public SettingsToggleRow(String text, float w, float h) {
        super(w, h, text);
        // Named by its text, so findActor can find the row by that text.
        setName(text);
    }

    public void addChangeListener(ChangeListener listener) {
        addListener(listener);
    }

    @Override
    public void setChecked(boolean checked) {
        super.setChecked(checked);
        // Fires even when the state did not change. The event is pooled and freed once fire
        // returns, so no listener may keep it.
        ChangeListener.ChangeEvent event = Pools.obtain(ChangeListener.ChangeEvent.class);
        fire(event);
        Pools.free(event);
    }
}
