package com.bradario.dungeon.ui.menu;

import com.bradario.dungeon.pooling.SkeletonActor;

/**
 * Once the animation named "appearing" ends, the actor switches to the looping "opened" animation.
 */
class ShowListener extends c.d.c.d_2.a_2 {
    final PortalMenu owner;
    final SkeletonActor actor;

    ShowListener(PortalMenu portalMenu, SkeletonActor actor) {
        owner =portalMenu;
        this.actor = actor;
    }

    @Override
    public void c(c.d.c.d_2.e_2 event) {
        if (event.a().b().equals("appearing")) {
            // The animation state is reset before the loop starts, so "appearing" does not play
            // again.
            actor.getAnimationState().a();
            actor.setAnimation("opened", true);
        }
    }
}
