package com.bradario.dungeon.game;

/**
 * Removes the blood effect once its animation entry ends, returning it to the pool.
 */
class RemoveOnEndListener extends c.d.c.d_2.a_2 {
    final BloodEffect owner;

    RemoveOnEndListener(BloodEffect bloodEffect) {
        owner = bloodEffect;
    }

    @Override
    public void c(c.d.c.d_2.e_2 entry) {
        owner.remove();
    }
}
