package com.bradario.dungeon.entity.component;

import com.badlogic.gdx.physics.box2d.BodyDef;
import com.badlogic.gdx.utils.Array;
import com.bradario.dungeon.debug.GameCore;
import com.bradario.dungeon.entity.components.physics.BodyComponent;
import com.badlogic.gdx.utils.Align;
import com.badlogic.gdx.scenes.scene2d.Touchable;
import com.bradario.dungeon.physics.BodyBuilder;
import com.bradario.dungeon.physics.ColliderEntry;
import com.bradario.dungeon.physics.ColliderSet;
import com.bradario.dungeon.pooling.SpineActor;
import com.esotericsoftware.spine.Skeleton;
import com.esotericsoftware.spine.SkeletonData;

/**
 * The battle body of a unit: its Spine skeleton on the mid stage, a Box2D body the size of the
 * skeleton (flying units float), and the slot colliders of both facings, built on first use from
 * the shape data at the same path.
 */
public class GameContext extends BodyComponent {
    private final String path;
    private final short category, mask;
    private final boolean flying;
    private final float scale;
    private SpineActor actor;
    private ColliderSet normalSlots, flippedSlots;
    private final SlotHandler slotHandler = new SlotHandler();

    /**
     * Holds the collider that currently stands for a slot, moved to the bone's pose.
     */
    public class SlotHandler {
        /**
         * Null until setSlot is called.
         */
        public ColliderEntry slot;

        public void setSlot(ColliderEntry slot) {
            this.slot = slot;
            // A null slot is stored without being transformed.
            if (slot != null) ColliderSet.applyTransformTo(slot, false, isFlipped());
        }
    }

    /**
     * Use create or createBody.
     */
    private GameContext(String path, short category, short mask, boolean flying, float scale) {
        this.path = path;
        this.category = category;
        this.mask = mask;
        this.flying = flying;
        this.scale = scale;
    }

    public static GameContext create(String path, short category, short mask, boolean flying) {
        return new GameContext(path, category, mask, flying, 1f);
    }

    public static GameContext createBody(String path, short category, short mask, float scale) {
        // Bodies made here never fly.
        return new GameContext(path, category, mask, false, scale);
    }

    @Override
    public void onAdd() {
        // Built only on the first add. A pooled object added again keeps its skeleton and body.
        if (actor == null) {
            actor = new SpineActor();
            // A unit takes no touches, so the HUD's controls under it still answer.
            actor.setTouchable(Touchable.disabled);
            actor.load(path);
            actor.getSkeleton().setScale(scale, scale);
            SkeletonData data = actor.getSkeleton().getData();
            // The owner takes the skeleton's size times scale; 200 by 300 at scale 0.5 gives 100
            // by 150.
            owner.setSize(data.getWidth() * scale, data.getHeight() * scale);
            body = BodyBuilder.create()
                    .setBodyType(BodyDef.BodyType.DynamicBody)
                    .setBox(owner.getWidth() / 2, owner.getHeight() / 2)
                    .setFixedRotation(true)
                    .setMaterial(1, 1, 0.01f)
                    .setCategoryBits(category)
                    .setMaskBits(mask)
                    .build();
            if (flying) body.setGravityScale(0);
        }
        // The base class runs once the body exists.
        super.onAdd();
    }

    @Override
    public void onStart() {
        if (actor.getStage() == null && GameCore.instance != null) GameCore.instance.stageBack.addActor(actor);
    }

    /**
     * Keeps the skeleton's root at the bottom middle of the body, whichever way it faces.
     */
    @Override
    public void update(float delta) {
        super.update(delta);
        float bottom = owner.position.y - owner.getHeight() / 2;
        // The second call moves the actor by the gap between the owner's x and the skeleton's x. A
        // skeleton at 105 and an owner at 100 shift it 5 left.
        actor.setPosition(owner.position.x, bottom, Align.bottom);
        actor.setPosition(actor.getX() + owner.position.x - actor.getSkeleton().getX(), bottom, Align.bottomLeft);
    }

    @Override
    public void onRelease() {
        // Removed from the stage here. onStart adds it back on reuse.
        actor.remove();
        super.onRelease();
    }

    public SpineActor getActor() {
        return actor;
    }

    public Skeleton getSkeleton() {
        return actor.getSkeleton();
    }

    public SkeletonData getSkeletonData() {
        return actor.getSkeleton().getData();
    }

    /**
     * The loaded skeleton's actor; its name is the skeleton's path.
     */
    public SpineActor getSpineData() {
        return actor;
    }

    public void setAnimation(String name, boolean loop) {
        actor.setAnimation(name, loop);
    }

    public void setTimeScale(float timeScale) {
        actor.getAnimationState().setTimeScale(timeScale);
    }

    public boolean isFlipX() {
        return actor.isFlipX();
    }

    public boolean isFlipped() {
        return actor.isFlipX();
    }

    public void setFlip(boolean flip) {
        actor.setFlipX(flip);
    }

    /**
     * A unit in the air keeps its height: gravity is off while airborne.
     */
    public void setAirborne(boolean airborne) {
        // Flying units stay weightless even when not airborne.
        body.setGravityScale(airborne || flying ? 0 : 1);
    }

    public Array<ColliderEntry> getNormalSlots() {
        // Built on the first call and reused afterwards.
        if (normalSlots == null) normalSlots = new ColliderSet(path, getSkeleton(), false, category, mask, category, mask);
        return normalSlots.getColliders();
    }

    public Array<ColliderEntry> getFlippedSlots() {
        // Built on the first call and reused afterwards. This set is for the flipped facing.
        if (flippedSlots == null) flippedSlots = new ColliderSet(path, getSkeleton(), true, category, mask, category, mask);
        return flippedSlots.getColliders();
    }

    public SlotHandler getSlotHandler() {
        return slotHandler;
    }
}
