package com.bradario.dungeon.game.settings;

import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;

/**
 * One choice of a group of which the owner keeps exactly one selected: a box and its text.
 */
public class ToggleOption extends ConfirmCheckBox {

    public ToggleOption(String text, float w, float h) {
        super(w, h, text);
        // The text doubles as the actor name, so an option can be found by its text.
        setName(text);
    }

    public void setClickListener(ClickListener listener) {
        addClickListener(listener);
    }

    public void setSelected(boolean selected) {
        // Does not fire the click listeners. The owner uses it to untick the other choices.
        setChecked(selected);
    }
}
