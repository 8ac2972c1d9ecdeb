package com.fakerandroid.boot;

import android.app.Activity;

/** Stand-in for the repackaging shell's FakerActivity (com.fakerandroid.boot): it holds the running game activity. */
public class FakerActivity {
    public static Activity activity;
}
