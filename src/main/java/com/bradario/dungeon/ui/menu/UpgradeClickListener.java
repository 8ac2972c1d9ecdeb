package com.bradario.dungeon.ui.menu;

import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.bradario.dungeon.hero.Item;
import com.bradario.dungeon.pooling.ScaleOnPressListener;

class UpgradeClickListener extends ScaleOnPressListener {
    final EquipmentScreen event;
    final Item item;

    UpgradeClickListener(EquipmentScreen event, Item item) {
        this.event = event;
        this.item = item;
    }

    @Override
    public void clicked(InputEvent event, float x, float y) {
        this.event.showItemDetails(this.item);
        // The clicked item comes first and the panel selection second, so the swap shows the
        // clicked item against the current selection.
        this.event.showSwap(this.item, this.event.panel.selected);
    }
}
