package com.bradario.dungeon.entity.component.projectile;

import com.badlogic.gdx.math.Vector2;
import com.bradario.dungeon.debug.Behavior;

/**
 * Something thrown: it flies along a gravity arc from where it is thrown and, after its delay,
 * goes off (explode, which the kinds write) and is gone.
 */
public abstract class ThrownProjectile extends Behavior {
    /**
     * In pixels per second squared.
     */
    private static final float GRAVITY = -900f;
    protected final Vector2 velocity = new Vector2();
    protected float damage, delay, time;
    /**
     * There is no ground until the projectile is thrown.
     */
    protected float groundY = Float.NEGATIVE_INFINITY;

    protected ThrownProjectile(float delay) {
        this.delay = delay;
    }

    public void setDamage(float damage) {
        this.damage = damage;
    }

    /**
     * Throws from the point with the velocity (pixels per second); it rests on the height it was
     * thrown from.
     */
    public void throwFrom(Vector2 from, Vector2 velocity) {
        owner.position.set(from);
        this.velocity.set(velocity);
        groundY = from.y;
        // The fuse starts at the throw. Before throwFrom, time is 0, so the first update sets it
        // off at once.
        time = delay;
    }

    @Override
    public void update(float delta) {
        velocity.y += GRAVITY * delta;
        owner.position.mulAdd(velocity, delta);
        if (owner.position.y < groundY) {
            owner.position.y = groundY;
            // While it rests, gravity pulls it under the ground each frame. Each time it is put
            // back, its horizontal speed halves: 300, 150, 75.
            velocity.set(velocity.x * 0.5f, 0);
        }
        time -= delta;
        if (time <= 0) {
            // It goes off before it is marked for removal, so explode still sees its final
            // position.
            explode();
            owner.markForRemoval();
        }
    }

    protected abstract void explode();
}
