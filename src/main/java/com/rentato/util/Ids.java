package com.rentato.util;

import android.app.Activity;

/**
 * Looks up the app's resources by name, through the game activity that the launcher sets in act.
 */
public class Ids {
    public static Activity act;

    public static int getResourceId(String name, String type) {
        // act must be set first. An unknown name gives 0.
        return act.getResources().getIdentifier(name, type, act.getPackageName());
    }

    public static String getResourceString(String name) {
        // getString then throws Resources.NotFoundException for an id of 0.
        return act.getResources().getString(getResourceId(name, "string"));
    }
}
