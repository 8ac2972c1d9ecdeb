/*
 * Actor that draws a nine-patch from a named region at a size set by scaleTo. That size can shrink
 * below the actor's bounds while the borders keep their size. drawWidth and drawHeight start at 0
 * and change only in scaleTo, so scaleTo must be called, and called again after setSize.
 */
package com.bradario.dungeon.pooling;

import com.badlogic.gdx.graphics.g2d.Batch;
import com.badlogic.gdx.graphics.g2d.NinePatch;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.math.MathUtils;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.utils.NinePatchDrawable;
import com.bradario.dungeon.debug.Assets;

public class NinePatchActor extends Actor
{

    NinePatchDrawable drawable;

    private float scaleX = 1;
    private float scaleY = 1;
    private float drawWidth  = 0;
    private float drawHeight = 0;


    public NinePatchActor(String name,
                          int borderLeft, int borderRight, int borderTop, int borderBottom,
                          float w, float h) {

        TextureRegion textureRegion = Assets.findRegionOrTexture(name);

        NinePatch patch = new NinePatch(textureRegion, borderLeft, borderRight, borderTop, borderBottom);
        drawable = new NinePatchDrawable(patch);
        setSize(w, h);

    }

    public void scaleTo(float scaleX, float scaleY)
    {
        this.scaleX = scaleX;
        this.scaleY = scaleY;

        // Example: a width of 200 with scale 0.3 draws 60 wide; 0 gives the floor of 1, and 2 is
        // clamped back to 200.
        drawWidth = Math.max(1, getWidth()*getScaleX()*this.scaleX);
        drawHeight = Math.max(1, getHeight()*getScaleY()*this.scaleY);

        drawWidth = MathUtils.clamp(drawWidth, 0, getWidth());
        drawHeight = MathUtils.clamp(drawHeight, 0, getHeight());
    }

    @Override
    public void draw(Batch batch, float parentAlpha) {

        // Saves and restores the batch color, so this actor's tint does not carry into later
        // draws.
        float c = batch.getPackedColor();

        batch.setColor(getColor());

        drawable.draw(batch, getX(), getY(), drawWidth, drawHeight);

        batch.setPackedColor(c);
    }
}
