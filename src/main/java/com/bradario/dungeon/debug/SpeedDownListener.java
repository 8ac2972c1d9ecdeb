/*
 * On each click, raises the speed counter and sets the global time multiplier to its value clamped
 * between 0.1 and 3, so 3.5 gives 3.
 */
package com.bradario.dungeon.debug;

import com.badlogic.gdx.math.MathUtils;
import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;

class SpeedDownListener extends ClickListener {
    final DebugMenu menu;

    SpeedDownListener(DebugMenu menu) {
        this.menu = menu;
    }

    @Override
    public void clicked(InputEvent event, float x, float y) {
        menu.dtStat.increment();
        GameCore.instance.timeMultiplier = MathUtils.clamp(menu.dtStat.getValue(), 0.1f, 3);
    }
}
