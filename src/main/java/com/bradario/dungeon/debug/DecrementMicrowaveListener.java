/*
 * Lowers the microwave counter one step and copies its value into Config.defaultStep, truncated to
 * int and at least 1: a value of 0 gives 1, and 2.7 gives 2.
 */
package com.bradario.dungeon.debug;

import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;

class DecrementMicrowaveListener extends ClickListener {
    final DebugMenu menu;

    DecrementMicrowaveListener(DebugMenu menu) {
        this.menu = menu;
    }

    @Override
    public void clicked(InputEvent event, float x, float y) {
        menu.microwaveStat.decrement();
        Config.defaultStep = (int) Math.max(menu.microwaveStat.getValue(), 1.0f);
    }
}
