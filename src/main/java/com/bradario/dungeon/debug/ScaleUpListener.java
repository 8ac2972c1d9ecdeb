/*
 * On each click, lowers the step counter and copies its value into the battle counter's step,
 * never below 1, so a value of 0.5 becomes 1.
 */
package com.bradario.dungeon.debug;

import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;

class ScaleUpListener extends ClickListener {
    final DebugMenu menu;

    ScaleUpListener(DebugMenu menu) {
        this.menu = menu;
    }

    @Override
    public void clicked(InputEvent event, float x, float y) {
        menu.battleStepStat.decrement();
        menu.battleStat.step = Math.max(menu.battleStepStat.getValue(), 1);
    }
}
