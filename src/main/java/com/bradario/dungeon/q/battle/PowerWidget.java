/*
 * A small row showing the "power" icon with a text label to its right; setValue changes only the
 * text. The size is fixed once in the constructor.
 */
package com.bradario.dungeon.q.battle;

import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.badlogic.gdx.utils.Align;
import com.bradario.dungeon.debug.LabelStyles;
import com.bradario.dungeon.pooling.Container;
import com.bradario.dungeon.pooling.SpriteImage;

public class PowerWidget extends Container {
    public SpriteImage powerIcon = new SpriteImage("power");
    /**
     * The ten-digit placeholder gives the label its starting width, which the constructor uses to
     * size the whole widget.
     */
    public Label valueLabel = new Label("9999999999", LabelStyles.outline25Style);

    public PowerWidget() {
        // Width is the icon plus the placeholder label; setValue does not resize the widget, so
        // later text longer than ten characters can overflow it.
        setSize(powerIcon.getWidth() + valueLabel.getWidth(), powerIcon.getHeight());
        powerIcon.setPosition(0, getHalfHeight(), Align.left);
        valueLabel.setAlignment(Align.left);
        // Places the label 5 pixels right of the icon, centred on the icon vertically.
        valueLabel.setPosition(powerIcon.getX(Align.right) + 5, powerIcon.getY(Align.center), Align.left);

        addActor(powerIcon);
        addActor(valueLabel);
    }

    public void setValue(String s) {
        valueLabel.setText(s);
    }
}
