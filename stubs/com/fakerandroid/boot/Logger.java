package com.fakerandroid.boot;

import android.util.Log;

/** Stand-in for the repackaging shell's Logger (com.fakerandroid.boot): messages go to the log. */
public class Logger {
    public static void log(String message) {
        Log.i("Logger", String.valueOf(message));
    }
}
