package com.bradario.dungeon.game.progress;

import progress.tracking.LevelTracker;

/** Progress kept beside the save (the level reported to tracking); reset with the saves. */
public class ProgressData {
    public static void reset() {
        // Tracking starts again from level 1.
        LevelTracker.setLevel(1);
    }
}
