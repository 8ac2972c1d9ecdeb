/*
 * An upgrade button image with an IconLabel centered on it. Both ignore touches, so the container,
 * sized to the image, takes the clicks.
 */
package com.bradario.dungeon.game.widgets;

import com.badlogic.gdx.scenes.scene2d.Touchable;
import com.badlogic.gdx.utils.Align;
import com.bradario.dungeon.pooling.Container;
import com.bradario.dungeon.pooling.SpriteImage;

public class UpgradeButton extends Container {
    public SpriteImage button;
    public IconLabel label;

    private UpgradeButton() {
        button = new SpriteImage("upgrade_btn");
        label = new IconLabel(true);

        addActor(button);
        addActor(label);

        button.setTouchable(Touchable.disabled);

        label.setPosition(button.getX(Align.center), button.getY(Align.center), Align.center);
        label.setTouchable(Touchable.disabled);
        setSize(button.getWidth(), button.getHeight());

    }

    /**
     * Builds the layout through the private constructor, then sets whether the label shows as
     * active.
     */
    public UpgradeButton(boolean enabled) {
        this();
        label.setActive(enabled);
    }


    public void setIcon(String icon) {
        label.setIcon(icon);
    }

    public void setLabelText(String text) {
        label.setText(text);
    }
}
