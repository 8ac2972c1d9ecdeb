package com.bradario.dungeon.game.loading;

import com.bradario.dungeon.debug.Assets;

/**
 * Pumps the asset queue a step each frame; once everything is loaded it builds the label styles
 * (once for each asset manager, whose fonts they use) and calls onLoaded, exactly once.
 */
public abstract class ProgressLoader {
    /**
     * Static, so styles are built only once per Assets instance, across all loaders.
     */
    private static Assets stylesFor;
    private boolean done = false;

    public void update(float delta) {
        if (done) {
            return;
        }
        if (!Assets.update()) {
            return;
        }
        // Set before onLoaded, so a call from inside onLoaded can't run it twice.
        done = true;
        if (stylesFor != Assets.instance) {
            Assets.initStyles();
            stylesFor = Assets.instance;
        }
        onLoaded();
    }

    protected abstract void onLoaded();
}
