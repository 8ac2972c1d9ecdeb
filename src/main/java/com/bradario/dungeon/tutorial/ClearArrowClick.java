package com.bradario.dungeon.tutorial;

import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;
import com.bradario.dungeon.ui.menu.MainHud;

/**
 * One-shot click on the battle portal that only detaches itself and removes the arrow.
 */
class ClearArrowClick extends ClickListener {
    final MainHud hud;

    final TutorialArrow arrow;

    ClearArrowClick(MainHud hud, TutorialArrow arrow) {
        super();
        this.hud = hud;
        this.arrow = arrow;
    }

    @Override
    public void clicked(InputEvent event, float x, float y) {
        hud.topBar.battleButton.removeListener(this);
        arrow.remove();
    }
}
