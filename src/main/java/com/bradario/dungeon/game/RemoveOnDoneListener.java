/*
 * Spine animation listener that removes its PoofEffect as soon as a track entry completes.
 */
package com.bradario.dungeon.game;

class RemoveOnDoneListener extends com.esotericsoftware.spine.AnimationState.AnimationStateAdapter {
    final PoofEffect owner;


    RemoveOnDoneListener(PoofEffect owner) {
        this.owner = owner;
    }

    @Override
    public void complete(com.esotericsoftware.spine.AnimationState.TrackEntry event) {
        owner.remove();
    }
}
