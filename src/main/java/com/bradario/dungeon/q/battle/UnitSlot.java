package com.bradario.dungeon.q.battle;

import com.badlogic.gdx.scenes.scene2d.Touchable;
import com.badlogic.gdx.utils.Align;
import com.bradario.dungeon.pooling.Colors;
import com.bradario.dungeon.pooling.Container;
import com.bradario.dungeon.pooling.SpriteImage;
import com.bradario.dungeon.pooling.SwitchableLabel;
import com.bradario.dungeon.scene.ui.factory.UiFactory;

/**
 * A hero slot of the battle window: a see-through cell with a value written on it, which lets
 * touches through to the level under it.
 */
public class UnitSlot extends Container {
    private final SwitchableLabel label = UiFactory.createLabel("");

    public UnitSlot(float width, float height) {
        super(width, height);
        // The cell takes no touches, so taps reach the level beneath.
        setTouchable(Touchable.disabled);
        SpriteImage box = UiFactory.createBox(width, height);
        // A dimmed box keeps the level under it visible.
        box.setColor(Colors.dim);
        addActor(box);
        label.setAlignment(Align.center);
        // The label fills the cell, so centre alignment puts the text in the middle of the cell.
        label.setSize(width, height);
        addActor(label);
    }

    public void setText(String text) {
        label.setText(text);
    }
}
