package com.bradario.dungeon.game.session;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.utils.TimeUtils;

/** Times the player's sessions in the main menu: start when it shows, stop when it goes. */
public class SessionManager {
    /**
     * -1 means that no session is running.
     */
    private static long startedAt = -1;
    private static long totalMillis;

    public static void start() {
        startedAt = TimeUtils.millis();
    }

    public static void stop() {
        // A stop without a start, or a second stop, adds nothing.
        if (startedAt < 0) return;
        totalMillis += TimeUtils.timeSinceMillis(startedAt);
        startedAt = -1;
        // Whole seconds: 2500 ms logs as 2.
        Gdx.app.log("SessionManager", "session time " + totalMillis / 1000 + " s");
    }
}
