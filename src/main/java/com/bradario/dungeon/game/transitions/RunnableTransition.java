package com.bradario.dungeon.game.transitions;

import com.bradario.dungeon.game.loading.ProgressLoader;

/**
 * Runs its runnable once the assets are loaded.
 */
public class RunnableTransition extends ProgressLoader {
    private final Runnable runnable;

    public RunnableTransition(Runnable runnable) {
        this.runnable = runnable;
    }

    @Override
    protected void onLoaded() {
        // runnable must not be null; it is not checked before this call.
        runnable.run();
    }
}
