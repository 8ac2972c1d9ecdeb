package com.bradario.dungeon.game.state;

/** State handed from one screen to the next; GameCore drops it with its caches. */
public class SharedState {
    /**
     * Untyped: the reader casts it back to what the previous screen stored.
     */
    public static Object current;
}
