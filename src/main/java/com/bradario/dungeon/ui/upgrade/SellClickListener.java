/*
 * Handles clicks on the panel's sell button: it sells the panel's current skill, if there is one,
 * and then redraws the panel.
 */
package com.bradario.dungeon.ui.upgrade;

import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;

class SellClickListener extends ClickListener {
    final UpgradePanel panel;

    SellClickListener(UpgradePanel panel) {
        this.panel = panel;
    }

    @Override
    public void clicked(InputEvent event, float x, float y) {
        if (panel.item != null) {
            panel.item.sell();
        }

        // Runs even with no item; UpgradePanel.refresh changes nothing in that case.
        panel.refresh();
    }
}
