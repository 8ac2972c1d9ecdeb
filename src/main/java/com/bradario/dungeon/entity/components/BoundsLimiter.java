/*
 * Each frame, clamps its object's x into [left, right] and leaves y alone.
 */
package com.bradario.dungeon.entity.components;

import com.bradario.dungeon.debug.Behavior;
import com.bradario.dungeon.entity.components.physics.BodyComponent;

/**
 * Keeps its object between a left and a right edge.
 */
public class BoundsLimiter extends Behavior {
    private final float left, right;

    public BoundsLimiter(float left, float right) {
        this.left = left;
        this.right = right;
    }

    @Override
    public void update(float delta) {
        float x = owner.position.x;
        // Nothing is changed while x is inside the range, ends included.
        if (x >= left && x <= right) return;
        BodyComponent body = owner.getBehavior(BodyComponent.class);
        float clamped = Math.max(left, Math.min(right, x));
        // With a body component, the position is set through the body; otherwise x is written
        // directly. E.g. left 0, right 1000, x 1040 gives 1000.
        if (body != null) body.setPosition(clamped, owner.position.y);
        else owner.position.x = clamped;
    }
}
