/*
 * Moves by its velocity each frame, then checks for a hit. One hit deals the damage and removes
 * the fragment, and running out of time removes it too.
 */
package com.bradario.dungeon.entity.component.projectile;

import com.badlogic.gdx.math.Vector2;
import com.bradario.dungeon.debug.Behavior;
import com.bradario.dungeon.entity.component.projectile.bullet.BulletBehavior;
import com.bradario.dungeon.entity.components.Unit;

/**
 * A grenade fragment: flies straight for its lifetime and hits the first enemy it meets.
 */
public class FragmentBehavior extends Behavior {
    private final float lifetime;
    private final Vector2 velocity = new Vector2();
    /**
     * The damage stays zero unless setDamage is called.
     */
    private float damage, time;

    public FragmentBehavior(float lifetime) {
        this.lifetime = lifetime;
    }

    public void setDamage(float damage) {
        this.damage = damage;
    }

    public void launch(Vector2 from, Vector2 velocity) {
        owner.position.set(from);
        this.velocity.set(velocity);
        owner.rotation = velocity.angleDeg();
        // The lifetime clock starts at launch. Before launch time is zero, so the first update
        // removes the fragment.
        time = lifetime;
    }

    @Override
    public void update(float delta) {
        owner.position.mulAdd(velocity, delta);
        time -= delta;
        Unit hit = BulletBehavior.findHit(owner);
        if (hit != null) BulletBehavior.hitEnemy(hit, damage, 0, owner.position.y);
        if (hit != null || time <= 0) owner.markForRemoval();
    }
}
