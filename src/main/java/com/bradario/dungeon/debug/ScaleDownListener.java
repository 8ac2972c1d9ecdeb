/*
 * On each click, raises the step counter and copies its value into the battle counter's step,
 * never below 1, so a value of -2 gives a step of 1.
 */
package com.bradario.dungeon.debug;

import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;

class ScaleDownListener extends ClickListener {
    final DebugMenu menu;

    ScaleDownListener(DebugMenu menu) {
        this.menu = menu;
    }

    @Override
    public void clicked(InputEvent event, float x, float y) {
        menu.battleStepStat.increment();
        menu.battleStat.step = Math.max(menu.battleStepStat.getValue(), 1);
    }
}
