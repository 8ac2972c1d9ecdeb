package com.bradario.dungeon.tutorial;

import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;
import com.bradario.dungeon.debug.GameCore;
import com.bradario.dungeon.game.dialog.MessageDialog;
import com.bradario.dungeon.game.stats.Stats;

/**
 * One-shot click anywhere on the mid stage that resets stats, closes the message and then stops
 * listening.
 */
class ResetStatsClick extends ClickListener {
    final StatsWaitCallback callback;

    ResetStatsClick(StatsWaitCallback callback) {
        super();
        this.callback = callback;
    }

    @Override
    public void clicked(InputEvent event, float x, float y) {
        Stats.resetStats();
        // The tap after the message (on its OK, which the tutorial locks, among others) closes it.
        MessageDialog.getInstance().hide();
        // Removal must match the stage it was added to in StatsWaitCallback.
        GameCore.instance.stageMid.removeListener(this);
    }
}
