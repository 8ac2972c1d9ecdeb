/*
 * On each click, lowers the speed counter and sets the time multiplier to its value clamped
 * between 0.1 and 3, so 0 gives 0.1.
 */
package com.bradario.dungeon.debug;

import com.badlogic.gdx.math.MathUtils;
import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;

class SpeedUpListener extends ClickListener {
    final DebugMenu menu;

    SpeedUpListener(DebugMenu menu) {
        this.menu = menu;
    }

    @Override
    public void clicked(InputEvent event, float x, float y) {
        menu.dtStat.decrement();
        GameCore.instance.timeMultiplier = MathUtils.clamp(menu.dtStat.getValue(), 0.1f, 3);
    }
}
