package com.bradario.dungeon.pooling;

import c.d.c.A;
import c.d.c.a_2;
import c.d.c.d_2;
import c.d.c.e_2;
import c.d.c.q;
import c.d.c.u;

import com.badlogic.gdx.graphics.g2d.Batch;
import com.badlogic.gdx.graphics.glutils.ShaderProgram;
import com.badlogic.gdx.math.Rectangle;
import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.utils.Array;
import com.bradario.dungeon.debug.Assets;
import com.bradario.dungeon.debug.GameCore;
import com.bradario.dungeon.debug.ShaderEffect;

public class SkeletonActor extends Actor implements Pools.Poolable {
    private u skeletonData;
    public q skeleton;
    public String name = null;
    protected d_2 animationState;
    protected Array<a_2> slots;
    protected Vector2 offset = new Vector2();
    protected boolean paused = false;
    private ShaderEffect shaderSource = null;
    private Rectangle bounds = new Rectangle();
    private boolean locked = false;
    private ShaderProgram savedShader;

    private void applyCustomShader(Batch batch, float parentAlpha) {
        if (hasShaderSource()) {
            // The batch shader is saved only when a shader source exists.
            savedShader = batch.getShader();
            batch.setShader(shaderSource.getShader());
            shaderSource.apply();
        }
    }

    public void setShaderSource(ShaderEffect shaderEffect) {
        // While locked, every change is ignored, including the null set by returnToPool.
        if (!locked) this.shaderSource = shaderEffect;
    }

    @Override
    public void act(float delta) {
        super.act(delta);
        if (!paused) {
            animationState.b(delta);
            animationState.a(skeleton);
        }
    }

    public boolean hasSlot(String slotName) {

        for (int i = 0; i < slots.size; i++) {
            if (slots.get(i).b().equals(slotName)) {
                return true;
            }
        }

        return false;
    }

    public void setPaused(boolean isPaused) {
        paused = isPaused;
    }

    public void draw(Batch batch, float parentAlpha) {
        if (!paused) syncSkeleton();
        // The colour is applied before drawing so the actor's tint and alpha reach the skeleton.
        skeleton.a(getColor());
        applyCustomShader(batch, parentAlpha);
        GameCore.instance.batches.a(batch, skeleton);
        restoreShader(batch, parentAlpha);
        bounds.set(getX(), getY(), getWidth(), getHeight());
    }

    public boolean isFlipX() {
        return skeleton.d();
    }

    public q getSkeleton() {
        return skeleton;
    }

    public boolean hasShaderSource() {
        return this.shaderSource != null;
    }

    public A getSkin() {
        return skeleton.c().b();
    }

    public void syncSkeleton() {
        skeleton.i();

        // When flipped, the skeleton mirrors around its origin, so the width is added to keep it
        // within the actor's bounds.
        float offsetX = (isFlipX()) ? -getWidth() - offset.x : offset.x;

        skeleton.a(getX() - offsetX, getY() - offset.y);
    }

    @Override
    public boolean remove() {
        // The actor is pooled under its file name, which is the key obtain(filename) looks up.
        returnToPool();
        return super.remove();
    }

    @Override
    public void setPosition(float x, float y, int align) {
        super.setPosition(x, y, align);
        float offsetX = (isFlipX()) ? -getWidth() - offset.x : offset.x;
        skeleton.a(getX() - offsetX, getY() - offset.y);
    }

    @Override
    public void setRotation(float degrees) {
        super.setRotation(degrees);
        // A flipped skeleton takes the mirrored angle, 360 minus the rotation.
        skeleton.f().a((isFlipX()) ? 360 - getRotation() : getRotation());
    }

    public d_2 getAnimationState() {
        return animationState;
    }

    public boolean isTrackPlaying(String animationName) {
        // Only track 0 is checked.
        if (animationState.d().size > 0) {
            String name = animationState.b(0).a().b();

            return name.equals(animationName);
        }

        return false;
    }

    @Override
    public void reset() {

    }

    private void restoreShader(Batch batch, float parentAlpha) {
        batch.setShader(savedShader);
    }

    protected void returnToPool() {
        this.setShaderSource(null);
        Pools.free(name, this);
    }

    public SkeletonActor load(String filename) {
        // Loading happens only once. A pooled actor keeps the data it was first loaded with.
        if (skeleton == null) {
            name = filename;
            skeletonData = Assets.loadAndGet(filename + ".json", u.class);

            skeleton = new q(skeletonData);
            animationState = new d_2(new e_2(skeletonData));
            slots = skeleton.c().a();

            skeleton.i();
            Vector2 space = new Vector2();
            // fills the offset and the size from the skeleton bounds
            skeleton.a(offset, space);
            setSize(space.x, space.y);
        }
        return this;
    }

    public void setFlipX(boolean flip) {
        if (skeleton.d() != flip) {
            skeleton.a(flip);
        }
    }

    public void update() {
        animationState.a(skeleton);
    }

    public void setLocked(boolean locked) {
        this.locked = locked;
    }

    public void setAnimation(String animationName, boolean loop) {
        // The animation is set on track 0 only when a slot of the same name exists.
        if (hasSlot(animationName)) {
            animationState.a(0, animationName, loop);
        }
    }

    public void setFlipY(boolean flip) {
        if (skeleton.e() != flip) {
            skeleton.b(flip);
        }
    }

    public static SkeletonActor obtain(String filename) {
        SkeletonActor actor = (SkeletonActor) Pools.obtain(filename);
        if(actor == null)actor = new SkeletonActor();
        return actor.load(filename);
    }

    public a_2 findSlot(String slotName) {

        for (int i = 0; i < slots.size; i++) {
            a_2 slot = slots.get(i);
            if (slot.b().equals(slotName)) {
                return slot;
            }
        }

        return null;
    }
}
