/*
 * Draws one named region from the atlases as an Image on the mid stage. The owner takes the
 * image's size, and every update moves the image to the owner's centre and rotation. The image is
 * added to the stage once; release only hides it, so a reset shows it again.
 */
package com.bradario.dungeon.entity.component;

import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.scenes.scene2d.utils.TextureRegionDrawable;
import com.badlogic.gdx.utils.Align;
import com.bradario.dungeon.debug.Assets;
import com.bradario.dungeon.debug.Behavior;
import com.bradario.dungeon.debug.GameCore;

/**
 * A plain image (a region of the loaded atlases) drawn at the owner's position and rotation.
 */
public class SpriteComponent extends Behavior {
    private final Sprite sprite = new Sprite();

    public static class Sprite extends Image {
        public void setRegion(String name) {
            setDrawable(new TextureRegionDrawable(Assets.findRegionOrTexture(name)));
            // The image is sized to the region's natural size. The centred origin makes rotation
            // turn the image about its middle.
            setSize(getPrefWidth(), getPrefHeight());
            setOrigin(Align.center);
        }
    }

    public SpriteComponent(String name) {
        sprite.setRegion(name);
    }

    public Sprite getSprite() {
        return sprite;
    }

    @Override
    public void onStart() {
        // Runs on every start and reset, so the owner always matches the current region's size.
        owner.setSize(sprite.getWidth(), sprite.getHeight());
        // The stage check keeps a reused component from adding its image a second time.
        if (sprite.getStage() == null && GameCore.instance != null) GameCore.instance.stageBack.addActor(sprite);
        sprite.setVisible(true);
        // Places the image before its first frame, so it never appears at a stale spot.
        update(0);
    }

    @Override
    public void onReset() {
        onStart();
    }

    @Override
    public void update(float delta) {
        sprite.setPosition(owner.position.x, owner.position.y, Align.center);
        sprite.setRotation(owner.rotation);
    }

    @Override
    public void onRelease() {
        sprite.setVisible(false);
    }
}
