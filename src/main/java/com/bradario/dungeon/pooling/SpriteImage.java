/*
 * Image loaded by asset name, as a plain region or a nine-patch. It adds helpers to swap its
 * drawable, align it, fit or scale it inside bounds and read its centers. The vector getters all
 * return the one shared tmp vector, so each call overwrites the previous result.
 */
package com.bradario.dungeon.pooling;

import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.Texture;
import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.Touchable;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.scenes.scene2d.utils.Drawable;
import com.badlogic.gdx.scenes.scene2d.utils.TextureRegionDrawable;
import com.badlogic.gdx.utils.Align;
import com.bradario.dungeon.debug.Assets;
import com.bradario.dungeon.util.GameUtils;

public class SpriteImage extends Image {

    private Vector2 tmp = new Vector2();

    public void setAlphaPercent(float percent) {
        Color c = getColor();
        // Multiplies the current alpha, so applying 50 twice leaves 25% of the starting alpha.
        setColor(new Color(c.r,c.g,c.b,c.a*percent/100f));
    }


    public SpriteImage withRegion(String texture)
    {
        // The one regionDrawable is reused on every call; withDrawable then resizes the image to
        // the new region.
        regionDrawable.setRegion(Assets.findRegionOrTexture(texture));
        withDrawable(regionDrawable);
        return this;
    }

    public SpriteImage withDrawable(Drawable drawable) {
        setDrawable(drawable);
        // The center is read before resizing and restored afterwards, so the image changes size
        // about its center. Example: a 100x100 image at (0,0) given a 40x20 drawable ends at
        // (30,40).
        float x = getX(Align.center);
        float y = getY(Align.center);
        setSize(drawable.getMinWidth(), drawable.getMinHeight());
        setPosition(x,y,Align.center);
        return this;
    }

    public void alignTo(Actor actor, int sourceAlign, int targetAlign) {
        // Both positions are in parent coordinates, so they line up only when the two actors share
        // a parent.
        setPosition(actor.getX(sourceAlign), actor.getY(sourceAlign), targetAlign);
    }

    public SpriteImage named(String name)
    {
        setName(name);
        return this;
    }

    /**
     * Only oversized images change: they are scaled about their center by the tighter of the two
     * ratios and then centered in the container. Padding is taken off each dimension once.
     * Example: a 100x100 container with padding 10 and a 180x90 image gives scale min(0.5, 1) =
     * 0.5.
     */
    public void placeIn(Container container, float padding) {
        float maxWidth = container.getWidth()-padding;
        float maxHeight = container.getHeight()-padding;

        float myWidth = getWidth();
        float myHeight = getHeight();

        if (myHeight>maxHeight || myWidth>maxWidth) {
            float scale = Math.min((maxWidth / myWidth), (maxHeight / myHeight));
            setOrigin(Align.center);
            setScale(scale);
            setPosition(container.getHalfWidth(), container.getHalfHeight(), Align.center);
        }
    }

    public void shrinkToFit(float width, float height) {
        if (getWidth()>width || getHeight()>height) {
            scaleToFit(width, height);
        }
    }

    public Vector2 getCenter() {
        return tmp.set(getWidth()/2f,getHeight()/2f);
    }

    public float getScaledHeight() {
        return getHeight()*getScaleY();
    }

    public Vector2 getScaledCenter() {
        return tmp.set(getHalfScaledWidth(),getHalfScaledHeight());
    }

    public float getScaledWidth() {
        return getWidth()*getScaleX();
    }

    /**
     * Bottom-left plus half the scaled size; this is the visible center only while the origin is
     * at the bottom-left.
     */
    public Vector2 getAbsoluteCenter() {
        float x = getX(Align.bottomLeft)+getHalfScaledWidth();
        float y = getY(Align.bottomLeft)+getHalfScaledHeight();
        return tmp.set(x,y);
    }

    private TextureRegionDrawable regionDrawable = new TextureRegionDrawable();

    public SpriteImage() {
    }

    /**
     * Uses the larger ratio, so the image covers the box. Example: 200x100 into 100x100 gets scale
     * 1 and stays 200 wide.
     */
    public void fitScale(float maxWidth, float maxHeight) {
        float maxRatio = maxHeight/getHeight();
        float widthRatio = maxWidth/getWidth();
        float scale = maxRatio<widthRatio?widthRatio:maxRatio;
        setScale(scale);
    }

    /**
     * Changes size, not scale, by the smaller ratio, so the image fits inside and keeps its
     * aspect. Example: 200x100 into 100x100 becomes 100x50. Smaller images are enlarged;
     * shrinkToFit calls this only when a side is too big.
     */
    public void scaleToFit(float maxWidth, float maxHeight) {
        float maxRatio = maxHeight/getHeight();
        float widthRatio = maxWidth/getWidth();
        float scale = maxRatio>widthRatio?widthRatio:maxRatio;

        float newWidth = getWidth()*scale;
        float newHeight = getHeight()*scale;

        setSize(newWidth,newHeight);
    }

    public float getHalfScaledWidth() {
        return getScaledWidth()/2;
    }

    public float getHalfScaledHeight() {
        return getScaledHeight()/2;
    }

    public void fitToImage(Image toFitTo) {
        scaleToFit(toFitTo.getWidth(), toFitTo.getHeight());
    }

    /**
     * The asset name becomes the actor name, so the image can be found by name.
     */
    public SpriteImage(String name) {
        super(Assets.findRegionOrTexture(name));
        setName(name);
    }

    public void setPositionAt(Vector2 position, int align) {
        setPosition(position.x, position.y, align);
    }

    public SpriteImage(Texture texture) {
        super(texture);
    }

    public Vector2 getAnchorPoint(int anchor) {
        return tmp.set(getX(anchor), getY(anchor));
    }

    public void setEnabled(boolean enabled) {
        setTouchable(enabled ? Touchable.enabled : Touchable.disabled);
        setColor(enabled ? Colors.white : Colors.dim);
    }

    public SpriteImage(String name,
                       int borderLeft, int borderRight, int borderTop, int borderBottom,
                       float w, float h) {
        super(GameUtils.createNinePatch(Assets.findRegionOrTexture(name), borderLeft, borderRight, borderTop, borderBottom, w, h));
        setName(name);
    }

    public SpriteImage(String name, NinePatchParams params) {
        this(name, params.borderLeft, params.borderRight, params.borderTop, params.borderBottom, params.width, params.height);
    }

    public SpriteImage withColor(float r, float g, float b, float a) {
        setColor(r,g,b,a);
        return this;
    }
}
