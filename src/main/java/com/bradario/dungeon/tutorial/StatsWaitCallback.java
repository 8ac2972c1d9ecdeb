/*
 * When the typed text finishes, arms a ResetStatsClick on the mid stage so the next tap resets
 * stats.
 */
package com.bradario.dungeon.tutorial;

import com.bradario.dungeon.debug.GameCore;

class StatsWaitCallback extends TypewriterLabel.TypeCallback {

    StatsWaitCallback() {
    }

    @Override
    public void onComplete() {
        GameCore.instance.stageMid.addListener(new ResetStatsClick(this));
    }
}
