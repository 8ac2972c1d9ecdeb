/*
 * A container holding one label; the constructor's text shows until setTarget replaces it with the
 * item's next level.
 */
package com.bradario.dungeon.ui.elements.bars.gauge;

import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.bradario.dungeon.debug.LabelStyles;
import com.bradario.dungeon.hero.Item;
import com.bradario.dungeon.pooling.Container;

/** Shows the level that an item being upgraded goes to. */
public class UpgradeGauge extends Container {
    public Label label;

    public UpgradeGauge(String text) {
        label = new Label(text, LabelStyles.outline25Style);
        addActor(label);
    }

    public void setTarget(Item item) {
        // Level 4 reads "+5", one above the item's current level.
        label.setText("+" + (item.getLevel() + 1));
    }
}
