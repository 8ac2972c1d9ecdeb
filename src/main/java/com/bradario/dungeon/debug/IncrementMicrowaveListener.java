package com.bradario.dungeon.debug;

import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;

/**
 * Raises the microwave counter and copies it into the default step.
 */
class IncrementMicrowaveListener extends ClickListener {
    final DebugMenu menu;

    IncrementMicrowaveListener(DebugMenu menu) {
        this.menu = menu;
    }

    @Override
    public void clicked(InputEvent event, float x, float y) {
        menu.microwaveStat.increment();
        // The step never drops below 1, and any fraction is dropped: 2.7 gives 2, 0.5 gives 1.
        Config.defaultStep = (int) Math.max(menu.microwaveStat.getValue(), 1.0f);
    }
}
