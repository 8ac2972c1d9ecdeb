package com.bradario.dungeon.world.entity.laser;

import com.badlogic.gdx.math.Intersector;
import com.badlogic.gdx.math.Vector2;
import com.bradario.dungeon.debug.GameObject;
import com.bradario.dungeon.game.entity.Enemy;
import com.bradario.dungeon.game.entity.HeroBehavior;
import com.esotericsoftware.spine.Bone;

/**
 * A boss's laser: a segment from its anchor bone at an angle and length. While enabled it hurts
 * its target with the boss's damage when the segment crosses it, at most `rate` times a second.
 */
public class LaserBeam {
    public static class Segment {
        public final Vector2 start = new Vector2(), end = new Vector2();
    }

    public final Segment segment = new Segment();
    private final Enemy source;
    private final float rate;
    private Bone anchor;
    private GameObject target;
    private float angle, length;
    private boolean enabled;
    /**
     * Lowered only in rotate(); refresh sets it after a crossing.
     */
    private float cooldown;

    public LaserBeam(Enemy source, float rate) {
        this.source = source;
        this.rate = rate;
    }

    public void place(float x, float y, float angle, float length) {
        segment.start.set(x, y);
        this.angle = angle;
        this.length = length;
        updateEnd();
    }

    public void setAnchor(Bone anchor) {
        this.anchor = anchor;
    }

    public void setTarget(GameObject target) {
        this.target = target;
    }

    public void setEnabled(boolean enabled) {
        this.enabled = enabled;
    }

    public boolean isEnabled() {
        return enabled;
    }

    public float getAngle() {
        return angle;
    }

    public void setAngle(float angle) {
        this.angle = angle;
        updateEnd();
    }

    public void rotate(float delta, float speed) {
        setAngle(angle + speed * delta);
        cooldown -= delta;
    }

    /**
     * Moves the beam to its anchor and hurts the target where it crosses it.
     */
    public void refresh() {
        // Follows the anchor bone's world position when one is set; otherwise the placed start
        // stays.
        if (anchor != null) segment.start.set(anchor.getWorldX(), anchor.getWorldY());
        // The end moves even while disabled, so the segment is always current.
        updateEnd();
        if (!enabled || target == null || cooldown > 0) return;
        if (Intersector.intersectSegmentRectangle(segment.start, segment.end, target.getBounds())) {
            HeroBehavior hero = target.getBehavior(HeroBehavior.class);
            // Only an object with HeroBehavior takes damage, but any crossing starts the cooldown.
            if (hero != null) hero.damage(source.model.createDamage());
            // Example: rate 4 gives 0.25 s between hits.
            cooldown = 1f / rate;
        }
    }

    private void updateEnd() {
        // The end is start plus (length, 0) turned by angle degrees. Length 100 at 90 ends 100
        // above the start.
        segment.end.set(length, 0).rotateDeg(angle).add(segment.start);
    }
}
