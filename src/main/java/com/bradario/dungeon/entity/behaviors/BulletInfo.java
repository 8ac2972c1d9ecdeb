package com.bradario.dungeon.entity.behaviors;

import com.badlogic.gdx.utils.Align;
import com.bradario.dungeon.debug.Behavior;
import com.bradario.dungeon.debug.GameCore;
import com.bradario.dungeon.pooling.SpineActor;

/**
 * The look of a shot, pet or effect: the Spine skeleton at the given path, kept on the mid stage
 * at the owner's position and rotation.
 */
public class BulletInfo extends Behavior {
    public final String path;
    private final SpineActor actor;

    public BulletInfo(String path) {
        this.path = path;
        // Loaded once and reused every time the owner comes back from the pool.
        actor = new SpineActor();
        actor.load(path);
    }

    public SpineActor getActor() {
        return actor;
    }

    @Override
    public void onAdd() {
        // An owner with no size takes the skeleton's. A size set earlier is kept.
        if (owner.size.isZero()) owner.setSize(actor.getWidth(), actor.getHeight());
    }

    @Override
    public void onStart() {
        // Added to the stage only once. After that a reused object is only made visible again.
        if (actor.getStage() == null && GameCore.instance != null) GameCore.instance.stageBack.addActor(actor);
        actor.setVisible(true);
        sync();
    }

    @Override
    public void onReset() {
        // Reuse runs the start path again, so the shot shows at its new place.
        onStart();
    }

    @Override
    public void update(float delta) {
        sync();
    }

    private void sync() {
        actor.setPosition(owner.position.x, owner.position.y, Align.center);
        actor.setRotation(owner.rotation);
    }

    @Override
    public void onRelease() {
        // Hidden rather than removed, so reuse needs no re-adding.
        actor.setVisible(false);
    }
}
