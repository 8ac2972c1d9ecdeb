/*
 * Removes its blood effect from the stage when any animation track entry completes.
 */
package com.bradario.dungeon.game;

class RemoveOnEndListener extends com.esotericsoftware.spine.AnimationState.AnimationStateAdapter {
    final BloodEffect owner;

    RemoveOnEndListener(BloodEffect bloodEffect) {
        owner = bloodEffect;
    }

    @Override
    public void complete(com.esotericsoftware.spine.AnimationState.TrackEntry entry) {
        owner.remove();
    }
}
