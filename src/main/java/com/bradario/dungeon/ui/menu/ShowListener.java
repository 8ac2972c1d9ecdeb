/*
 * Spine listener for a top-bar actor: when the appearing animation completes, it clears every
 * listener on that animation state, itself included, and loops the opened animation; other
 * completions are ignored.
 */
package com.bradario.dungeon.ui.menu;

import com.bradario.dungeon.pooling.SkeletonActor;

class ShowListener extends com.esotericsoftware.spine.AnimationState.AnimationStateAdapter {
    final PortalMenu owner;
    final SkeletonActor actor;

    ShowListener(PortalMenu portalMenu, SkeletonActor actor) {
        owner =portalMenu;
        this.actor = actor;
    }

    @Override
    public void complete(com.esotericsoftware.spine.AnimationState.TrackEntry event) {
        if (event.getAnimation().getName().equals("appearing")) {
            actor.getAnimationState().clearListeners();
            actor.setAnimation("opened", true);
        }
    }
}
