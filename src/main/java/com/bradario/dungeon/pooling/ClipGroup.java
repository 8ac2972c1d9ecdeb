/*
 * Group holding one SpriteImage that is drawn through a scissor rectangle anchored at the group's
 * position, so only part of the image shows. draw always clips to clipWidth and clipHeight, which
 * only scaleTo updates.
 */
package com.bradario.dungeon.pooling;

import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.g2d.Batch;
import com.badlogic.gdx.scenes.scene2d.Group;

public class ClipGroup extends Group {

    float scaleX = 1,scaleY = 1;
    float clipWidth = 0.00001f;
    float clipHeight = 0.00001f;
    SpriteImage image;

    private void drawClipped(Batch batch, float parentAlpha) {
        // Flushes what is already batched, so the scissor set by clipBegin applies only to this
        // group's children.
        batch.flush();
        if (clipBegin(getX(), getY(), clipWidth, clipHeight)) {
            super.draw(batch, parentAlpha);
            clipEnd();
        }
    }

    @Override
    public void draw(Batch batch, float parentAlpha) {
        drawClipped(batch, parentAlpha);
    }

    /**
     * Only the image is tinted; the group's own color is left unchanged.
     */
    @Override
    public void setColor(Color color) {
        image.setColor(color);
    }

    public void scaleTo(float scaleX, float scaleY)
    {
        this.scaleX = scaleX;
        this.scaleY = scaleY;

        // Example: a group 200 wide at scale 1 with scaleX 0.25 clips to 50 wide; at 0 the clip is
        // held at 1 and the image is hidden instead.
        clipWidth = Math.max(1, getWidth()*getScaleX()*this.scaleX);
        clipHeight = Math.max(1, getHeight()*getScaleY()*this.scaleY);

        image.setVisible(scaleX>0.00001f && scaleY>0.00001f);
    }

    public ClipGroup(String name) {
        image = new SpriteImage(name);
        addActor(image);
        setSize(image.getWidth(), image.getHeight());
    }

    public ClipGroup(String name, int borderLeft, int borderRight, int borderTop, int borderBottom, float w, float h) {
        image = new SpriteImage(name, borderLeft, borderRight, borderTop, borderBottom, w, h);
        addActor(image);
        setSize(image.getWidth(), image.getHeight());
    }
}
