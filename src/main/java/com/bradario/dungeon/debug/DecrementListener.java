/*
 * Click handler that lowers the given counter by its step; Counter attaches one to its minus label
 * by default.
 */
package com.bradario.dungeon.debug;

import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;

class DecrementListener extends ClickListener {
    final Counter counter;

    DecrementListener(Counter counter) {
        this.counter = counter;
    }

    @Override
    public void clicked(InputEvent event, float x, float y) {
        counter.decrement();
    }
}
