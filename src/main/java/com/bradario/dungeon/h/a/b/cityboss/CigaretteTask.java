/*
 * Timer callback that makes its city boss throw a cigarette each time the boss's cigarette timer
 * finishes.
 */
package com.bradario.dungeon.h.a.b.cityboss;

import com.bradario.dungeon.pooling.Timer;

class CigaretteTask extends Timer.Callback {
    final CityBossBehavior owner;

    CigaretteTask(CityBossBehavior owner) {
        this.owner = owner;
    }

    @Override
    public void onFinish() {
        owner.fireCigarette();
    }
}
