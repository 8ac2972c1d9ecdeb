/*
 * Handles the reward dialog's button: it runs the selector's callback if one is set, then hides
 * the dialog. The callback is read at click time, so `setListener` also works after `refresh`.
 */
package com.bradario.dungeon.ui.reward;

import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;

class ButtonClickListener extends ClickListener {
    final ActionSelector selector;

    ButtonClickListener(ActionSelector selector) {
        this.selector = selector;
    }

    @Override
    public void clicked(InputEvent event, float x, float y) {
        if (selector.listener != null) selector.listener.run();
        selector.list.hide();
    }
}
