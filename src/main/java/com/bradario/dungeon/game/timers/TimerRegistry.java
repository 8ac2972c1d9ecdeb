package com.bradario.dungeon.game.timers;

import com.badlogic.gdx.utils.Array;
import com.bradario.dungeon.pooling.Timer;

/** Timers that run with the main menu; MainHud steps them every frame. */
public class TimerRegistry {
    /**
     * Static: a timer is stepped every frame until it is taken out of this array.
     */
    public static final Array<Timer> timers = new Array<>();

    public static void update(float dt) {
        for (Timer timer : timers) {
            timer.update(dt);
        }
    }
}
