/*
 * Timer callback choosing the city boss's next attack: a true coin flip or a hero within range
 * starts attack2, otherwise attack1; a hero 300 away with a false flip gets attack1.
 */
package com.bradario.dungeon.h.a.b.cityboss;

import com.badlogic.gdx.math.MathUtils;
import com.bradario.dungeon.pooling.Timer;

class RandomAttackTask extends Timer.Callback {
    final CityBossBehavior owner;

    RandomAttackTask(CityBossBehavior owner) {
        this.owner = owner;
    }

    @Override
    public void onFinish() {
        owner.coinFlip = MathUtils.randomBoolean();
        if (owner.coinFlip || owner.isPlayerInRange()) {
            owner.startAttack2();
        } else {
            owner.startAttack1();
        }
    }
}
