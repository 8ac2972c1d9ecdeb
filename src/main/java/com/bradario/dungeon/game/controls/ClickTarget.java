package com.bradario.dungeon.game.controls;

import com.bradario.dungeon.pooling.Container;

/**
 * A panel that the tutorial points at and waits to be clicked.
 */
public class ClickTarget extends Container {
    /**
     * Only a container of the given size; it adds no behaviour of its own.
     */
    public ClickTarget(float width, float height) {
        super(width, height);
    }
}
