package com.bradario.dungeon.game.world;

import com.bradario.dungeon.debug.GameCore;

/**
 * The running battle world: DungeonGame starts it once the save is loaded and on every resume,
 * and stops it on pause, which suspends or resumes the game objects through the screen core.
 */
public class World {
    private boolean running;

    public void start() {
        if (running) return;
        // Starting twice resumes the core only once; stop has no such guard and always pauses.
        running = true;
        GameCore.instance.resume();
    }

    public void stop() {
        running = false;
        GameCore.instance.pause();
    }
}
