package com.bradario.dungeon.q.battle;

import com.badlogic.gdx.utils.Align;
import com.bradario.dungeon.pooling.Container;
import com.bradario.dungeon.pooling.SwitchableLabel;
import com.bradario.dungeon.scene.ui.factory.UiFactory;

/**
 * A hero slot of the battle window: a cell with a value written on it.
 */
public class UnitSlot extends Container {
    private final SwitchableLabel label = UiFactory.createLabel("");

    public UnitSlot(float width, float height) {
        super(width, height);
        addActor(UiFactory.createBox(width, height));
        label.setAlignment(Align.center);
        label.setSize(width, height);
        addActor(label);
    }

    public void setText(String text) {
        label.setText(text);
    }
}
