package com.bradario.dungeon.game.widgets;

import com.badlogic.gdx.graphics.Color;
import com.bradario.dungeon.scene.ui.bar.value.ValueBar;

/**
 * The value bar of a task card.
 */
public class WaveBar extends ValueBar {
    public WaveBar(String caption, Color color, String region, float width, float height) {
        // Only passes its arguments on; the look comes from ValueBar.
        super(caption, color, region, width, height);
    }
}
