package com.bradario.dungeon.entity.component.projectile;

import com.badlogic.gdx.math.Intersector;
import com.badlogic.gdx.math.Vector2;
import com.bradario.dungeon.debug.Behavior;
import com.bradario.dungeon.debug.GameObject;
import com.bradario.dungeon.entity.component.projectile.bullet.BulletBehavior;
import com.bradario.dungeon.game.GameManager;
import com.bradario.dungeon.entity.components.Unit;

/**
 * A beam from start to end: it hits every living enemy on its line once, with the hero's damage
 * plus the bonus, and shows for a moment stretched along the line.
 */
public class BeamEffect extends Behavior {
    protected static final float SHOW_TIME = 0.2f;
    protected final Vector2 start = new Vector2(), end = new Vector2();
    protected float bonusDamage, laserScale, time;
    protected boolean createParticles;

    public void configure(float bonusDamage, Vector2 start, Vector2 end, float laserScale, boolean createParticles) {
        this.bonusDamage = bonusDamage;
        this.start.set(start);
        this.end.set(end);
        this.laserScale = laserScale;
        this.createParticles = createParticles;
        // Placed at the midpoint and turned along the line so the sprite can stretch over it:
        // (0,0) to (900,0) gives (450,0) at 0°.
        owner.position.set(start).add(end).scl(0.5f);
        owner.rotation = new Vector2(end).sub(start).angleDeg();
        time = SHOW_TIME;
    }

    @Override
    public void onStart() {
        // The damage comes at the start; every later call to activate hits again.
        activate();
    }

    /**
     * Deals the beam's damage to everything on its line.
     */
    public void activate() {
        time = SHOW_TIME;
        // The hero's damage is read when the beam hits, not when it was fired.
        float base = GameManager.getInstance().getHero().getDamage() + bonusDamage;
        for (int i = 0; i < GameObject.objects.size; i++) {
            GameObject go = GameObject.objects.get(i);
            Unit enemy = go.getBehavior(Unit.class);
            // Each living unit whose bounds the segment crosses is hit once per activation.
            if (enemy != null && !enemy.isDead() && Intersector.intersectSegmentRectangle(start, end, go.getBounds())) {
                BulletBehavior.hitEnemy(enemy, base, 0, go.position.y);
            }
        }
    }

    @Override
    public void update(float delta) {
        time -= delta;
        // Removed SHOW_TIME after the last configure or activate.
        if (time <= 0) owner.markForRemoval();
    }
}
