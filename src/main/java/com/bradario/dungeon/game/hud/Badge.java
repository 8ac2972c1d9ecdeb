/*
 * Builds a badge of fixed size: a stretched plate and a centred outlined label filling the same
 * box. create builds one and sets its text.
 */
package com.bradario.dungeon.game.hud;

import com.badlogic.gdx.scenes.scene2d.Touchable;
import com.badlogic.gdx.utils.Align;
import com.bradario.dungeon.debug.LabelStyles;
import com.bradario.dungeon.pooling.Container;
import com.bradario.dungeon.pooling.SpriteImage;
import com.bradario.dungeon.pooling.SwitchableLabel;

/**
 * A small tag: a coloured plate with a short text on it.
 */
public class Badge extends Container {
    public SwitchableLabel label;

    public static Badge create(String text, float width, float height) {
        Badge badge = new Badge(width, height);
        badge.label.setText(text);
        return badge;
    }

    Badge(float width, float height) {
        super(width, height);
        // The badge takes no touches, so they reach what lies under it.
        setTouchable(Touchable.disabled);
        // Added first, so it is drawn under the label.
        addActor(new SpriteImage("ui_badge", 6, 6, 6, 6, width, height));
        label = new SwitchableLabel("", LabelStyles.outline15Style);
        label.setAlignment(Align.center);
        // Sized to the whole badge, so centre alignment puts the text in its middle.
        label.setSize(width, height);
        addActor(label);
    }
}
