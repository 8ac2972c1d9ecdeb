/*
 * Label with the same enable toggle as Container: when disabled it takes no touches and is tinted
 * white at 20% alpha.
 */
package com.bradario.dungeon.pooling;

import com.badlogic.gdx.scenes.scene2d.Touchable;
import com.badlogic.gdx.scenes.scene2d.ui.Label;

public class SwitchableLabel extends Label {
    public SwitchableLabel(CharSequence text, Label.LabelStyle style) {
        super(text, style);
    }

    public void setEnabled(boolean enabled) {
        setTouchable(enabled ? Touchable.enabled : Touchable.disabled);
        setColor(enabled ? Colors.white : Colors.dim);
    }
}
