/*
 * Timer callback choosing the dungeon boss's ranged attack: attack1 for a hero in far range,
 * otherwise attack2 unless the hero is in near range.
 */
package com.bradario.dungeon.h.a.b.dungeonboss;

import com.bradario.dungeon.pooling.Timer;

class ChooseAttackTask extends Timer.Callback {
    final DungeonBossBehavior owner;

    ChooseAttackTask(DungeonBossBehavior owner) {
        this.owner = owner;
    }

    @Override
    public void onFinish() {
        if (owner.isInFarRange()) {
            owner.startAttack1();
        } else if (!owner.isInNearRange()) {
            owner.startAttack2();
        }
    }
}
