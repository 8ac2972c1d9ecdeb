package com.bradario.dungeon.game.entity.bullet;

import com.bradario.dungeon.debug.Behavior;

/**
 * Removes its object once the time (seconds) is up.
 */
public class Lifetime extends Behavior {
    private float time;

    public Lifetime(float time) {
        this.time = time;
    }

    @Override
    public void update(float delta) {
        time -= delta;
        // A time of zero or less removes the object on the first update.
        if (time <= 0) {
            owner.markForRemoval();
            // Also drops this behavior so removal is asked for only once.
            removeSelf();
        }
    }
}
