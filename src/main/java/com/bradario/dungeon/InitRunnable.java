/*
 * Runnable that calls the game's onLoaded when the screen navigator runs it.
 */
package com.bradario.dungeon;

class InitRunnable implements Runnable {
    final DungeonGame game;

    InitRunnable(DungeonGame game) {
        this.game = game;
    }

    @Override
    public void run() {
        game.onLoaded();
    }

}
