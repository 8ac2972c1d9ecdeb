/*
 * Removes a rocket's explosion actor from its stage once the Spine blow animation completes, so
 * each explosion effect plays once and then disappears.
 */
package com.bradario.dungeon.h.a.b.cityboss;

class BlowListener extends com.esotericsoftware.spine.AnimationState.AnimationStateAdapter {
    final RocketBehavior owner;

    BlowListener(RocketBehavior owner) {
        this.owner = owner;
    }

    @Override
    public void complete(com.esotericsoftware.spine.AnimationState.TrackEntry entry) {
        if (entry.getAnimation().getName().equals(RocketBehavior.BLOW_ANIM)) {
            owner.explosionActor.remove();
        }
    }
}
