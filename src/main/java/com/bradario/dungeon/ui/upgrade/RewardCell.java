/*
 * Shows one reward as a round cell of fixed size SIZE, with the icon scaled to fit inside it and a
 * "+amount" label in its lower right corner.
 */
package com.bradario.dungeon.ui.upgrade;

import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.badlogic.gdx.utils.Align;
import com.bradario.dungeon.debug.LabelStyles;
import com.bradario.dungeon.pooling.Container;
import com.bradario.dungeon.pooling.SpriteImage;

public class RewardCell extends Container {
    static float SIZE = 60;
    SpriteImage circle = new SpriteImage("cell_round");
    SpriteImage icon;
    Label label;

    public RewardCell(String iconName, float amount) {
        icon = new SpriteImage(iconName);
        // The int cast truncates the amount, so 2.9 shows as "+2".
        label = new Label("+" + (int) amount, LabelStyles.outline25Style);
        circle.setSize(SIZE, SIZE);
        icon.scaleToFit(SIZE, SIZE);
        setSize(SIZE, SIZE);
        // The circle sits at the origin, so with SIZE 60 the icon is centered at (30, 30).
        icon.setPosition(circle.getX(Align.center), circle.getY(Align.center), Align.center);

        label.setAlignment(Align.bottomRight);
        // The label's bottom-right corner is inset 5 units from the cell's bottom-right corner.
        label.setPosition(circle.getX(Align.right) - 5, circle.getY() + 5, Align.bottomRight);
        addActor(circle);
        addActor(icon);
        addActor(label);
    }
}
