package com.bradario.dungeon.q.battle;

import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.badlogic.gdx.utils.Align;
import com.bradario.dungeon.debug.LabelStyles;
import com.bradario.dungeon.pooling.Container;

/**
 * A hero slot of the battle window: a box with one centred line of text (the unit's energy).
 */
public class UnitSlot extends Container {
    private final Label label = new Label("", LabelStyles.outline25Style);

    public UnitSlot(float width, float height) {
        setSize(width, height);
        label.setAlignment(Align.center);
        label.setSize(width, height);
        addActor(label);
    }

    public void setText(String text) {
        label.setText(text);
    }
}
