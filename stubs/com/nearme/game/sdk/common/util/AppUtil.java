package com.nearme.game.sdk.common.util;

import android.app.Activity;

/** Stand-in for the game-centre SDK's AppUtil (com.nearme.game.sdk): leaving the game closes its activities. */
public class AppUtil {
    public static void exitGameProcess(Activity activity) {
        activity.finishAffinity();
    }
}
