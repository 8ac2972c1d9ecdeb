/*
 * Timer callback that moves every spark of a LightningActor on by one tick and frees those whose
 * life has run out.
 */
package com.bradario.dungeon.game;

import com.bradario.dungeon.game.LightningActor.Spark;
import com.bradario.dungeon.pooling.Timer;

class SparkTicker extends Timer.Callback {

    final LightningActor owner;


    SparkTicker(LightningActor owner) {
        this.owner = owner;
    }

    @Override
    public void onFinish() {

        for (int i = 0; i < owner.sparks.size; i++) {
            Spark spark = owner.sparks.get(i);
            // A spark that reaches zero is collected on the following tick, so it lives totalLife
            // plus one ticks.
            if (spark.isDone()) {
                owner.dead.add(spark);
            } else {
                spark.tick();
            }
        }

        // Sparks are freed before removeAll runs. removeAll matches by identity, so it removes
        // those exact objects even though they are already back in the pool.
        for (int i = 0; i < owner.dead.size; i++) {
            owner.dead.get(i).free();
        }

        owner.sparks.removeAll(owner.dead, true);
        owner.dead.clear();
    }
}
