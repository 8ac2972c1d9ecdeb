/*
 * Shows a Spine skeleton as a scene2d actor and pools it by file name. obtain(filename) reuses a
 * pooled actor or builds one, then load reads the skeleton data only once for each instance. act
 * advances the animation state and applies it to the skeleton, while draw places the skeleton,
 * tints it and swaps the batch shader around rendering. Leaving a parent through remove returns
 * the actor to its pool, so load must run before any other call.
 */
package com.bradario.dungeon.pooling;

import com.esotericsoftware.spine.Skin;
import com.esotericsoftware.spine.Animation;
import com.esotericsoftware.spine.AnimationState;
import com.esotericsoftware.spine.AnimationStateData;
import com.esotericsoftware.spine.Skeleton;
import com.esotericsoftware.spine.SkeletonData;

import com.badlogic.gdx.graphics.g2d.Batch;
import com.badlogic.gdx.graphics.glutils.ShaderProgram;
import com.badlogic.gdx.math.Rectangle;
import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.utils.Array;
import com.badlogic.gdx.utils.FloatArray;
import com.bradario.dungeon.debug.Assets;
import com.bradario.dungeon.debug.GameCore;
import com.bradario.dungeon.debug.ShaderEffect;

public class SkeletonActor extends Actor implements Pools.Poolable {
    private SkeletonData skeletonData;
    public Skeleton skeleton;
    public String name = null;
    protected AnimationState animationState;
    protected Array<Animation> animations;
    /**
     * Bottom-left corner of the skeleton bounds relative to the skeleton position, filled in by
     * load and used to line those bounds up with the actor's position.
     */
    protected Vector2 offset = new Vector2();
    protected boolean paused = false;
    private ShaderEffect shaderSource = null;
    private Rectangle bounds = new Rectangle();
    /**
     * While true, setShaderSource ignores every call, including the null that returnToPool passes.
     */
    private boolean locked = false;
    private ShaderProgram savedShader;

    private void applyCustomShader(Batch batch, float parentAlpha) {
        if (hasShaderSource()) {
            // Read before setShader so that restoreShader can put the previous shader back after
            // rendering.
            savedShader = batch.getShader();
            batch.setShader(shaderSource.getShader());
            shaderSource.apply();
        }
    }

    public void setShaderSource(ShaderEffect shaderEffect) {
        if (!locked) this.shaderSource = shaderEffect;
    }

    @Override
    public void act(float delta) {
        super.act(delta);
        if (!paused) {
            // Skipped while paused, so the pose freezes; draw also skips syncSkeleton in that
            // state.
            animationState.update(delta);
            animationState.apply(skeleton);
        }
    }

    public boolean hasAnimation(String animationName) {

        for (int i = 0; i < animations.size; i++) {
            if (animations.get(i).getName().equals(animationName)) {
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
        skeleton.setColor(getColor());
        // The skeleton alpha becomes the actor alpha times the parent alpha, for example 0.5 * 0.8
        // = 0.4.
        skeleton.getColor().a *= parentAlpha;
        applyCustomShader(batch, parentAlpha);
        GameCore.instance.skeletonRenderer.draw(batch, skeleton);
        restoreShader(batch, parentAlpha);
        bounds.set(getX(), getY(), getWidth(), getHeight());
    }

    public boolean isFlipX() {
        return skeleton.getScaleX() < 0;
    }

    public Skeleton getSkeleton() {
        return skeleton;
    }

    public boolean hasShaderSource() {
        return this.shaderSource != null;
    }

    public Skin getSkin() {
        return skeleton.getData().getDefaultSkin();
    }

    public void syncSkeleton() {
        skeleton.updateWorldTransform();

        // With width 40 and offset.x -10, the skeleton x is getX()+10 unflipped and getX()+30
        // flipped, where the mirrored bounds run from -30 to +10, so both cases start at getX().
        float offsetX = (isFlipX()) ? -getWidth() - offset.x : offset.x;

        skeleton.setPosition(getX() - offsetX, getY() - offset.y);
    }

    @Override
    public boolean remove() {
        // The actor is pooled under its file name, which is the key obtain(filename) looks up; only
        // when it leaves a parent, so a second remove does not pool it twice.
        if (hasParent()) returnToPool();
        return super.remove();
    }

    @Override
    public void setPosition(float x, float y, int align) {
        super.setPosition(x, y, align);
        // Uses the same placement as syncSkeleton, so the skeleton follows a move without waiting
        // for the next draw.
        float offsetX = (isFlipX()) ? -getWidth() - offset.x : offset.x;
        skeleton.setPosition(getX() - offsetX, getY() - offset.y);
    }

    @Override
    public void setRotation(float degrees) {
        super.setRotation(degrees);
        // When scale x is negative the root bone gets 360 minus the angle, so 30 becomes 330.
        skeleton.getRootBone().setRotation((isFlipX()) ? 360 - getRotation() : getRotation());
    }

    public AnimationState getAnimationState() {
        return animationState;
    }

    public boolean isTrackPlaying(String animationName) {
        if (animationState.getTracks().size > 0) {
            // Only the animation on track 0 is compared.
            String name = animationState.getCurrent(0).getAnimation().getName();

            return name.equals(animationName);
        }

        return false;
    }

    /**
     * Pools.clearAll calls this, and since it does nothing, a pooled actor keeps its skeleton and
     * animation state.
     */
    @Override
    public void reset() {

    }

    private void restoreShader(Batch batch, float parentAlpha) {
        if (hasShaderSource()) batch.setShader(savedShader);
    }

    protected void returnToPool() {
        // The shader is cleared only when the actor is not locked.
        this.setShaderSource(null);
        Pools.free(name, this);
    }

    public SkeletonActor load(String filename) {
        // A pooled actor already has its skeleton, so reuse skips loading and keeps its earlier
        // name.
        if (skeleton == null) {
            name = filename;
            // Reads the file name with .json appended as SkeletonData through Assets.
            skeletonData = Assets.loadAndGet(filename + ".json", SkeletonData.class);

            skeleton = new Skeleton(skeletonData);
            animationState = new AnimationState(new AnimationStateData(skeletonData));
            animations = skeleton.getData().getAnimations();

            skeleton.updateWorldTransform();
            Vector2 space = new Vector2();
            // fills the offset and the size from the skeleton bounds
            skeleton.getBounds(offset, space, new FloatArray());
            setSize(space.x, space.y);
        }
        return this;
    }

    public void setFlipX(boolean flip) {
        // Negates the scale only when its sign disagrees with the request, so repeating the same
        // value changes nothing.
        if (skeleton.getScaleX() < 0 != flip) {
            skeleton.setScaleX(-skeleton.getScaleX());
        }
    }

    public void update() {
        animationState.apply(skeleton);
    }

    public void setLocked(boolean locked) {
        this.locked = locked;
    }

    public void setAnimation(String animationName, boolean loop) {
        // The animation is set on track 0 only when the skeleton has an animation of that name.
        if (hasAnimation(animationName)) {
            animationState.setAnimation(0, animationName, loop);
        }
    }

    public void setFlipY(boolean flip) {
        if (skeleton.getScaleY() < 0 != flip) {
            skeleton.setScaleY(-skeleton.getScaleY());
        }
    }

    /**
     * The file name string is the pool key, which matches Pools.free(name, this) in returnToPool.
     */
    public static SkeletonActor obtain(String filename) {
        SkeletonActor actor = Pools.obtain(filename);
        if(actor == null)actor = new SkeletonActor();
        return actor.load(filename);
    }

    public Animation findAnimation(String animationName) {

        for (int i = 0; i < animations.size; i++) {
            Animation animation = animations.get(i);
            if (animation.getName().equals(animationName)) {
                return animation;
            }
        }

        // Returns null when no animation has that name; hasAnimation performs the same scan but
        // answers with a boolean.
        return null;
    }
}
