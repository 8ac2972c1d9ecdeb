package com.bradario.dungeon.pooling;

import com.esotericsoftware.spine.AnimationState;

/**
 * A SkeletonActor that hands out its animation state and can pose its skeleton at once.
 */
public class SpineActor extends SkeletonActor {
    public AnimationState getState() {
        return animationState;
    }

    /**
     * Applies the current animation and moves the skeleton to the actor, without waiting for a frame.
     */
    public void refresh() {
        // Call this when a changed animation must show in the pose before the next frame.
        update();
        syncSkeleton();
    }
}
