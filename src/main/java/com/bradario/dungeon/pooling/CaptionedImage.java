/*
 * Builds a button-like group from a SpriteImage, plain or nine-patch, with a text Label centered
 * over it. Every constructor creates the image first and then calls setup. setup sizes the group
 * to the image, adds both actors and attaches the press listener to the image. setColor and
 * setText then act on those children.
 */
package com.bradario.dungeon.pooling;

import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.scenes.scene2d.Touchable;
import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.badlogic.gdx.utils.Align;

/**
 * Captioned image
 */

public class CaptionedImage extends Container {

    public Label label;
    public SpriteImage image;

    /**
     * Constructor using SpriteImage. Sizes will be set on the basis
     * of the image's sizes.
     */

    public CaptionedImage(String name, Label.LabelStyle style, String text) {
        super();
        image = new SpriteImage(name);
        setup(style, text);
    }


    /**
     * Requires image to be set already. The image is added before the label, so the label draws on
     * top, and the label takes no touches, so presses reach the image's listener.
     */
    private void setup(Label.LabelStyle style, String text) {
        label = new Label(text, style);
        label.setTouchable(Touchable.disabled);
        label.setAlignment(Align.center);
        addActor(image);
        addActor(label);

        setSize(image.getWidth(), image.getHeight());
        // The label's box is centered in the group only here; setText keeps that box and relies on
        // center alignment to center the new text.
        label.setPosition(getWidth() / 2f, getHeight() / 2f, Align.center);

        image.addListener(new ScaleOnPressListener());
    }

    /**
     * Gives the same tint to the group, the image and the label, so setEnabled dims the whole
     * button.
     */
    @Override
    public void setColor(Color color) {
        super.setColor(color);
        image.setColor(color);
        label.setColor(color);
    }

    public void setText(String text) {
        label.setText(text);
    }


    /**
     * Uses a nine-patch image. Sizes need to be specified.
     */
    public CaptionedImage(String name, Label.LabelStyle style, String text,
                          int borderLeft, int borderRight, int borderTop, int borderBottom,
                          float width, float height) {
        super();
        image = new SpriteImage(name,borderLeft,borderRight,borderTop,borderBottom,width,height);
        setup(style, text);
    }


    /**
     * Convenience to pass patchParams object
     * @param name - image name
     */
    public CaptionedImage(String name, Label.LabelStyle style, String text, NinePatchParams params) {
        super();
        image = new SpriteImage(name,params);
        setup(style, text);
    }

}
