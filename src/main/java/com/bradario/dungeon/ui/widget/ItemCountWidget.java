/*
 * Shows one item as a 173 by 173 framed cell with its icon centred. Near the bottom it shows
 * either the item's amount or a value bar. Both are built and added for every item, and whether
 * the item is stackable decides which one is visible.
 */
package com.bradario.dungeon.ui.widget;

import com.badlogic.gdx.scenes.scene2d.Touchable;
import com.badlogic.gdx.utils.Align;
import com.bradario.dungeon.hero.Item;
import com.bradario.dungeon.scene.ui.bar.value.ValueBar;
import com.bradario.dungeon.scene.ui.factory.UiFactory;
import com.bradario.dungeon.pooling.SpriteImage;
import com.bradario.dungeon.pooling.SwitchableLabel;

public class ItemCountWidget extends BonusWidget {
    public SpriteImage icon2;

    private ValueBar bar = new ValueBar(4);
    private SwitchableLabel countLabel = UiFactory.createLabel("count");

    public ItemCountWidget(Item it) {
        super(173, 173);

        icon2 = new SpriteImage(it.getIconName());
        icon2.setPosition(getWidth() / 2f, getHeight() / 2f, Align.center);
        // A centred origin makes any scaling or rotation of the icon pivot on its middle.
        icon2.setOrigin(Align.center);
        addActor(icon2);

        bar.setValue(it.getBarValue());
        // The bar is centred under the icon 10 above the bottom edge; the count label sits 5 above
        // it.
        bar.setPosition(icon2.getX(Align.center), 10, Align.bottom);
        // With touch disabled, taps on the bar and the label reach the widget and not these
        // overlays.
        bar.setTouchable(Touchable.disabled);
        addActor(bar);

        countLabel.setAlignment(Align.bottom);
        countLabel.setText("" + it.getAmount());
        countLabel.setPosition(icon2.getX(Align.center), 5, Align.bottom);
        countLabel.setTouchable(Touchable.disabled);
        addActor(countLabel);

        // Countable items show their count, the others show the bar.
        boolean hasCount = it.isStackable();
        bar.setVisible(!hasCount);
        countLabel.setVisible(hasCount);
    }

    /**
     * This only changes the text. On a non-stackable item the label stays hidden.
     */
    public void setCountText(String text) {
        countLabel.setText(text);
    }
}
