package com.bradario.dungeon.pooling;

/**
 * Borders and size of a nine-patch image, handed to SpriteImage and CaptionedImage in one object.
 */
public class NinePatchParams {
    public int borderLeft, borderRight, borderTop, borderBottom;
    public float width, height;
}
