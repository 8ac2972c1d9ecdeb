package progress.tracking;

import com.badlogic.gdx.Gdx;

/** Keeps the player's current level for the analytics events, and logs each change. */
public class LevelTracker {
    private static long level;

    public static void setLevel(long newLevel) {
        // Logs only on a change and only once Gdx.app exists; the level is stored either way.
        if (newLevel != level && Gdx.app != null) Gdx.app.log("LevelTracker", "level " + newLevel);
        level = newLevel;
    }
}
