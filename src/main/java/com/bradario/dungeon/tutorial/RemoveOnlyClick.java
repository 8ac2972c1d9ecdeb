package com.bradario.dungeon.tutorial;

import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;
import com.bradario.dungeon.ui.menu.MainHud;

/**
 * One-shot click on the elite chest button that only detaches itself and removes the arrow.
 */
class RemoveOnlyClick extends ClickListener {
    final MainHud hud;

    final TutorialArrow arrow;

    RemoveOnlyClick(MainHud hud, TutorialArrow arrow) {
        super();
        this.hud = hud;
        this.arrow = arrow;
    }

    @Override
    public void clicked(InputEvent event, float x, float y) {
        // Listener must be on this hud's elite chest button, or removal has no effect.
        hud.topBar.eliteChestButton.removeListener(this);
        arrow.remove();
    }
}
