/*
 * Forwards a click on one ScrollList cell to that list's selection listener, passing the index the
 * cell was given when it was added.
 */
package com.bradario.dungeon.ui.view;

import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;

class ItemClickListener extends ClickListener {
    final ScrollList owner;
    final int index;

    ItemClickListener(ScrollList owner, int index) {
        this.owner = owner;
        this.index = index;
    }

    @Override
    public void clicked(InputEvent event, float x, float y) {
        // The listener is looked up on each click, so one set after the items were added still
        // gets the call. With no listener set, the click does nothing.
        if (owner.listener != null) {
            owner.listener.onSelect(index);
        }
    }
}
