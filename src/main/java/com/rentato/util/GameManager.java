package com.rentato.util;

import android.util.Log;

import com.rentato.ads.AdsUtil;
import com.rentato.ads.RewardActivity;

/**
 * The ad shell's entry from the game: cpp_java(0, ...) plays a rewarded video on the UI thread.
 */
public class GameManager {
    public static final int REWARD_VIDEO = 0;

    public static void cpp_java(int type, String message) {
        showLog("cpp_java " + type + " " + message);
        if (type == REWARD_VIDEO) {
            // runOnUiThread puts playVideo on Android's UI thread whatever thread calls in. Other
            // types are only logged.
            Ids.act.runOnUiThread(RewardActivity::playVideo);
        }
    }

    public static void showLog(String message) {
        // Logs only when AdsUtil.debug is set.
        if (AdsUtil.debug) Log.i("GameManager", message);
    }
}
