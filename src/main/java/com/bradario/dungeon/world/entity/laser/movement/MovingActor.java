/*
 * A behaviour that flies its owner as a straight shot: onAdd takes the actor from the owner's
 * BulletInfo, fire sets position, velocity, rotation and lifetime, and each update moves the
 * owner, tests it against the hero and counts the life down. A hit or an ended life despawns the
 * shot by marking the owner for removal; subclasses can override checkCollision, onHit or
 * onDespawn.
 */
package com.bradario.dungeon.world.entity.laser.movement;

import com.badlogic.gdx.math.Vector2;
import com.bradario.dungeon.debug.Behavior;
import com.bradario.dungeon.debug.GameObject;
import com.bradario.dungeon.entity.behaviors.BulletInfo;
import com.bradario.dungeon.pooling.SpineActor;
import com.bradario.dungeon.world.targeting.Targeting;

/**
 * A shot that is its object's skeleton in motion: once fired it flies straight, checks for a hit
 * every frame, and despawns on a hit or when its lifetime is over.
 */
public class MovingActor extends Behavior {
    /**
     * Seconds a fired shot lives without a hit; shared by every instance and read at each fire.
     */
    public static float LIFETIME = 5f;
    protected SpineActor actor;
    protected boolean active;
    protected final Vector2 velocity = new Vector2();
    private float life;

    @Override
    public void onAdd() {
        BulletInfo info = owner.getBehavior(BulletInfo.class);
        if (info != null) actor = info.getActor();
    }

    public void fire(Vector2 direction, Vector2 position, float speed) {
        owner.position.set(position);
        // The direction is normalised, so only its angle counts: (3, 4) at speed 10 gives a
        // velocity of (6, 8).
        velocity.set(direction).nor().scl(speed);
        owner.rotation = velocity.angleDeg();
        life = LIFETIME;
        active = true;
    }

    @Override
    public void update(float delta) {
        if (!active) return;
        owner.position.mulAdd(velocity, delta);
        checkCollision();
        life -= delta;
        // active is checked again because checkCollision may already have despawned the shot this
        // frame, which would otherwise mark its owner twice.
        if (active && life <= 0) onDespawn();
    }

    protected void checkCollision() {
        GameObject hero = Targeting.hero();
        if (hero != null && owner.overlaps(hero)) onHit();
    }

    protected void onHit() {
        onDespawn();
    }

    protected void onDespawn() {
        active = false;
        owner.markForRemoval();
    }

    @Override
    public void onReset() {
        active = false;
        actor.setVisible(true);
    }
}
