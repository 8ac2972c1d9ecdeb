/*
 * Flies a straight shot toward a fixed point. Launching aims the velocity from the start point at
 * the target. Each frame the shot moves; if it overlaps the hero's object, it deals its damage
 * through the hero's HeroBehavior and removes itself. Otherwise it removes itself after 4 seconds.
 */
package com.bradario.dungeon.entity.component.projectile.bullet;

import com.badlogic.gdx.math.Vector2;
import com.bradario.dungeon.debug.Behavior;
import com.bradario.dungeon.debug.GameObject;
import com.bradario.dungeon.game.DamageText;
import com.bradario.dungeon.game.entity.HeroBehavior;
import com.bradario.dungeon.world.targeting.Targeting;

/**
 * A monster's shot: flies straight at where the hero was and hurts the hero on touch.
 */
public class EnemyBulletBehavior extends Behavior {
    protected final Vector2 velocity = new Vector2();
    protected float damage, life;

    public void launch(Vector2 from, Vector2 target, float speed, float damage) {
        owner.position.set(from);
        // Uses the direction only; e.g. from (0, 0) to (30, 40) at speed 100 gives (60, 80), and
        // the shot keeps going past the point.
        velocity.set(target).sub(from).nor().scl(speed);
        owner.rotation = velocity.angleDeg();
        // Gives a 16×16 size only when none is set, so the overlap test has an area to work with.
        if (owner.size.isZero()) owner.setSize(16, 16);
        this.damage = damage;
        life = 4f;
    }

    @Override
    public void update(float delta) {
        owner.position.mulAdd(velocity, delta);
        life -= delta;
        GameObject hero = Targeting.hero();
        if (hero != null && owner.overlaps(hero)) {
            HeroBehavior behavior = hero.getBehavior(HeroBehavior.class);
            if (behavior != null) behavior.damage(DamageText.COMMON.withValue(damage));
            // The shot is removed on contact even when the hero object has no HeroBehavior to take
            // the damage.
            owner.markForRemoval();
        } else if (life <= 0) {
            owner.markForRemoval();
        }
    }
}
