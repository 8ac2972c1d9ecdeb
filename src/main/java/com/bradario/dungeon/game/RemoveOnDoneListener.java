package com.bradario.dungeon.game;

/**
 * Removes its effect from the stage when the animation event it listens for arrives.
 */
class RemoveOnDoneListener extends c.d.c.d_2.a_2 {
    final PoofEffect owner;


    RemoveOnDoneListener(PoofEffect owner) {
        this.owner = owner;
    }

    @Override
    public void c(c.d.c.d_2.e_2 event) {
        owner.remove();
    }
}
