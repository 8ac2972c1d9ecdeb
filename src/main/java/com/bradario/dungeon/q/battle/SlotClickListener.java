package com.bradario.dungeon.q.battle;

import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;

/**
 * A click on an equipment cell shows the hero's equipment as it is now.
 */
class SlotClickListener extends ClickListener {
    final BattleWidget widget;
    final EquipSlot slot;

    SlotClickListener(BattleWidget widget, EquipSlot slot) {
        this.widget = widget;
        this.slot = slot;
    }

    @Override
    public void clicked(InputEvent event, float x, float y) {
        // This refreshes every equipment cell, not only the one clicked.
        widget.updateEquipment();
    }
}
