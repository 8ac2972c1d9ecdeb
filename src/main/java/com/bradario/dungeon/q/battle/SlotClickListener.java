package com.bradario.dungeon.q.battle;

import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;

/** A tap on an equipment slot of the battle window shows the unit's current state again. */
class SlotClickListener extends ClickListener {
    final BattleWidget widget;
    final EquipSlot slot;

    SlotClickListener(BattleWidget widget, EquipSlot slot) {
        this.widget = widget;
        this.slot = slot;
    }

    @Override
    public void clicked(InputEvent event, float x, float y) {
        widget.refresh();
    }
}
