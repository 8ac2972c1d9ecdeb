package com.bradario.dungeon.entity.behavior.boss;

import com.badlogic.gdx.math.MathUtils;
import com.bradario.dungeon.pooling.Timer;

/**
 * Executes the next action after each cycle.
 */
class BossActionSelector extends Timer.Callback {
    final SpaceBossBehavior owner;

    BossActionSelector(SpaceBossBehavior owner) {
        this.owner = owner;
    }

    /**
     * A player within chaseRange always gets the jump attack; otherwise smash and shoot attacks
     * are picked with equal chance.
     */
    @Override
    public void onFinish() {
        if (owner.isPlayerInRange()) {
            owner.jumpAttack();
        } else {
            if (MathUtils.randomBoolean()) {
                owner.smashAttack();
            } else {
                owner.shootAttack();
            }

        }
    }
}
