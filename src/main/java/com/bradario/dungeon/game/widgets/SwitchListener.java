/*
 * Tap callbacks for TwoStepButton; subclasses override the hooks they need.
 */
package com.bradario.dungeon.game.widgets;

public class SwitchListener {
    public void onFirstTap() {

    }

    public void onSecondTap() {
        throw null;
    }
}
