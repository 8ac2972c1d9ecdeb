/*
 * Bound to one item and the equipment screen; a click asks the screen to use that item, and any
 * other press handling is inherited from the parent listener.
 */
package com.bradario.dungeon.ui.menu;

import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.bradario.dungeon.hero.Item;
import com.bradario.dungeon.pooling.ScaleOnPressListener;

class InfoClickListener extends ScaleOnPressListener {
    final EquipmentScreen screen;
    final Item item;

    InfoClickListener(EquipmentScreen screen, Item item) {
        this.screen = screen;
        this.item = item;
    }

    @Override
    public void clicked(InputEvent event, float x, float y) {
        this.screen.useItem(this.item);
    }
}
