package com.bradario.dungeon.game.settings;

/**
 * The stored layout of each on-screen control, by the names of ControlNames.
 */
public class ControlLayouts {

    public static ControlLayout get(String name) {
        // A new object on each call. It holds only the keys; the positions live in the prefs.
        return new ControlLayout(name);
    }
}
