/*
 * Click handler that raises the given counter by its step; Counter attaches one to its plus label
 * by default.
 */
package com.bradario.dungeon.debug;

import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;

class IncrementListener extends ClickListener {
    final Counter counter;

    IncrementListener(Counter counter) {
        this.counter = counter;
    }

    @Override
    public void clicked(InputEvent event, float x, float y) {
        counter.increment();
    }
}
