package com.bradario.dungeon.h.a.b.cityboss;

class BlowListener extends c.d.c.d_2.a_2 {
    final RocketBehavior owner;

    BlowListener(RocketBehavior owner) {
        this.owner = owner;
    }

    @Override
    public void c(c.d.c.d_2.e_2 event) {
        // Removes the explosion actor once its blow animation ends, so it does not stay on stage.
        if (event.a().b().equals(RocketBehavior.BLOW_ANIM)) {
            owner.explosionActor.remove();
        }
    }
}
