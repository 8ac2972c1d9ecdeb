package com.bradario.dungeon.debug;

import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;
import com.bradario.dungeon.game.GameManager;

class ResetListener extends ClickListener {
    final DebugMenu menu;

    ResetListener(DebugMenu menu) {
        this.menu = menu;
    }

    @Override
    public void clicked(InputEvent event, float x, float y) {
        // Takes the hero back one level; GameCore state is left unchanged.
        GameManager.getInstance().getHero().undoLevel();
    }
}
