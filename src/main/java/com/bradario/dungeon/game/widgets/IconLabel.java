package com.bradario.dungeon.game.widgets;

import com.badlogic.gdx.utils.Align;
import com.bradario.dungeon.debug.LabelStyles;
import com.bradario.dungeon.pooling.Colors;
import com.bradario.dungeon.pooling.Container;
import com.bradario.dungeon.pooling.SpriteImage;
import com.bradario.dungeon.pooling.SwitchableLabel;

/**
 * An icon with a text on its right, centred as one; an inactive one is dimmed.
 */
public class IconLabel extends Container {
    private final SpriteImage icon = new SpriteImage();
    private final SwitchableLabel label = new SwitchableLabel("", LabelStyles.outline25Style);

    public IconLabel(boolean active) {
        addActor(icon);
        addActor(label);
        setActive(active);
    }

    public void setIcon(String region) {
        icon.withRegion(region);
        relayout();
    }

    public void setText(String text) {
        label.setText(text);
        // Packed so that the label's size matches the new text before relayout measures it.
        label.pack();
        relayout();
    }

    public void setActive(boolean active) {
        // Tints the whole container, so the icon and the text dim together.
        setColor(active ? Colors.white : Colors.dim);
    }

    /**
     * Sizes to the icon and text side by side, keeping the centre where it was.
     */
    @Override
    public void relayout() {
        // The centre is read before resizing and put back after, so the widget grows about its
        // centre.
        float cx = getX(Align.center), cy = getY(Align.center);
        float height = Math.max(icon.getHeight(), label.getHeight());
        icon.setPosition(0, height / 2, Align.left);
        label.setPosition(icon.getWidth() + 5, height / 2, Align.left);
        // Width is icon + 5 gap + text: a 40 icon and 100 text give 145.
        setSize(icon.getWidth() + 5 + label.getWidth(), height);
        setPosition(cx, cy, Align.center);
    }
}
