/*
 * On click, shows details for the bound item, then shows a swap between it and the screen panel's
 * selected item, in that order.
 */
package com.bradario.dungeon.ui.menu;

import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.bradario.dungeon.hero.Item;
import com.bradario.dungeon.pooling.ScaleOnPressListener;

class UpgradeClickListener extends ScaleOnPressListener {
    final EquipmentScreen screen;
    final Item item;

    UpgradeClickListener(EquipmentScreen screen, Item item) {
        this.screen = screen;
        this.item = item;
    }

    @Override
    public void clicked(InputEvent event, float x, float y) {
        this.screen.showItemDetails(this.item);
        this.screen.showSwap(this.item, this.screen.panel.selected);
    }
}
