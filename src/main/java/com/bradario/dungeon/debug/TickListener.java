/*
 * Timer callback that refreshes GameCore's debug text each time its timer finishes.
 */
package com.bradario.dungeon.debug;

import com.bradario.dungeon.pooling.Timer;

class TickListener extends Timer.Callback {
    final GameCore game;

    TickListener(GameCore game) {
        this.game = game;
    }

    @Override
    public void onFinish() {
        game.updateDebugText();
    }
}
