package com.bradario.dungeon.game.loading;

import com.bradario.dungeon.debug.Assets;

/**
 * Pumps the asset queue a step each frame; once everything is loaded it builds the label styles
 * (the first time) and calls onLoaded, exactly once.
 */
public abstract class ProgressLoader {
    private static boolean stylesReady = false;
    private boolean done = false;
    public float progress = 0;

    public void update(float delta) {
        if (done) {
            return;
        }
        boolean loaded = Assets.update();
        progress = Assets.getProgress();
        if (!loaded) {
            return;
        }
        done = true;
        if (!stylesReady) {
            Assets.initStyles();
            stylesReady = true;
        }
        onLoaded();
    }

    public boolean isDone() {
        return done;
    }

    protected abstract void onLoaded();
}
