/*
 * Shows the menu avatar image with a centered level label over its lower-left area. The
 * initializer sizes the container to the image and adds the image before the label, so the label
 * draws on top. setLabelText replaces the placeholder text.
 */
package com.bradario.dungeon.ui.menu;

import com.badlogic.gdx.utils.Align;
import com.bradario.dungeon.pooling.Container;
import com.bradario.dungeon.pooling.SpriteImage;
import com.bradario.dungeon.pooling.SwitchableLabel;
import com.bradario.dungeon.scene.ui.factory.UiFactory;

public class AvatarPanel extends Container {
    public SpriteImage avatar = new SpriteImage("menu_avatar");
    public SwitchableLabel levelLabel = UiFactory.createLabel("666");

    {
        setSizeFrom(avatar);
        addActor(avatar);
        levelLabel.setAlignment(Align.center);
        // Puts the label's bottom-left corner 8 units right of the image's left edge and 3 units
        // below its bottom edge.
        levelLabel.setPosition(avatar.getX(Align.bottomLeft) + 8,
                avatar.getY(Align.bottom) - 3, Align.bottomLeft);
        addActor(levelLabel);
    }

    public void setLabelText(String text) {
        levelLabel.setText(text);
    }
}
