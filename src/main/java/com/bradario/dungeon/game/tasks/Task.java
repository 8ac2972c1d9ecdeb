package com.bradario.dungeon.game.tasks;

/** A unit of map progress that can be marked done (the debug menu's "finish map" completes all). */
public interface Task {
    /**
     * Marks this unit of map progress as done.
     */
    void complete();
}
