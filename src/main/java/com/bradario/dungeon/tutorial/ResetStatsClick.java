package com.bradario.dungeon.tutorial;

import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;
import com.bradario.dungeon.debug.GameCore;
import com.bradario.dungeon.game.stats.Stats;

/**
 * One-shot click anywhere on the mid stage that resets stats and then stops listening.
 */
class ResetStatsClick extends ClickListener {
    final StatsWaitCallback callback;

    ResetStatsClick(StatsWaitCallback statswaitcallback) {
        super();
        callback = statswaitcallback;
    }

    @Override
    public void clicked(InputEvent event, float x, float y) {
        Stats.resetStats();
        // Removal must match the stage it was added to in StatsWaitCallback.
        GameCore.instance.stageMid.removeListener(this);
    }
}
