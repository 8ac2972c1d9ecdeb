package com.bradario.dungeon.game.transitions;

/**
 * The transition that enters a level again (after fleeing, the items or the talk): like
 * RunnableTransition, it runs its runnable once the assets are loaded.
 */
public class RetryTransition extends RunnableTransition {
    public RetryTransition(Runnable runnable) {
        // Adds no behaviour to RunnableTransition; only the type differs.
        super(runnable);
    }
}
