package com.bradario.dungeon.ui.widgets.buttons.targets;

import com.bradario.dungeon.pooling.Container;

/**
 * A cell or slot that takes touches, which the tutorial switches on and off.
 */
public class TouchTarget extends Container {
    /**
     * Only the type differs from Container; size and behaviour are the same.
     */
    public TouchTarget(float width, float height) {
        super(width, height);
    }
}
