/*
 * Timer callback that drops one ponyfall near the hero each time the dungeon boss's ponyfall timer
 * finishes.
 */
package com.bradario.dungeon.h.a.b.dungeonboss;

import com.bradario.dungeon.pooling.Timer;

class PonyfallTask extends Timer.Callback {
    final DungeonBossBehavior owner;

    PonyfallTask(DungeonBossBehavior owner) {
        this.owner = owner;
    }

    @Override
    public void onFinish() {
        owner.dropPonyfall();
    }
}
