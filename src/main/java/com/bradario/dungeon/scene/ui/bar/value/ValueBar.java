package com.bradario.dungeon.scene.ui.bar.value;

import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.scenes.scene2d.Touchable;
import com.badlogic.gdx.utils.Align;
import com.bradario.dungeon.debug.LabelStyles;
import com.bradario.dungeon.pooling.Container;
import com.bradario.dungeon.pooling.NinePatchActor;
import com.bradario.dungeon.pooling.SpriteImage;
import com.bradario.dungeon.pooling.SwitchableLabel;

/**
 * A horizontal bar filled to a fraction, on a dark track, with "value/max" (or its caption) on it.
 */
public class ValueBar extends Container {
    private static final String TRACK = "bar_track";
    private final NinePatchActor fill;
    private final SwitchableLabel label;
    private String caption;

    public ValueBar(String caption, Color color, String region, float width, float height) {
        super(width, height);
        this.caption = caption;
        SpriteImage track = new SpriteImage(TRACK, 1, 1, 1, 1, width, height);
        fill = new NinePatchActor(region, 1, 1, 1, 1, width, height);
        fill.setColor(color);
        label = new SwitchableLabel(caption, LabelStyles.outline15Style);
        label.setAlignment(Align.center);
        label.setSize(width, height);
        label.setTouchable(Touchable.disabled);
        addActor(track);
        addActor(fill);
        addActor(label);
        setValue(0);
    }

    /**
     * A thin bar of the given height with no caption, as wide as an item cell's icon.
     */
    public ValueBar(int height) {
        this("", Color.GREEN, "wave_bar", 140, height);
        label.setVisible(false);
    }

    /**
     * Fills the bar to value, a fraction from 0 to 1.
     */
    public void setValue(float value) {
        // Clamped, so 1.5 fills the whole bar and -0.2 leaves it empty.
        fill.scaleTo(Math.max(0, Math.min(1, value)), 1);
    }

    public void setTitle(String title) {
        // The trailing space keeps the title apart from the numbers, as in "HP 30/100"; the label
        // shows it only at the next setValues.
        caption = title + " ";
    }

    public void setValues(float value, float max) {
        // A max of zero or less shows an empty bar instead of dividing by it. The text casts
        // toward zero, so 29.7 shows as 29.
        setValue(max > 0 ? value / max : 0);
        label.setText(caption + (int) value + "/" + (int) max);
    }
}
