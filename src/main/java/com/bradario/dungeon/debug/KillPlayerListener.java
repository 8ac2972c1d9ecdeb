package com.bradario.dungeon.debug;

import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;
import com.bradario.dungeon.entity.component.base.MainBuilding;
import com.bradario.dungeon.game.GameManager;

/**
 * Debug action that takes all of the hero's health, so the hero is dead; in a level the hero in
 * battle dies as he does at his last hit.
 */
class KillPlayerListener extends ClickListener {
    final DebugMenu menu;

    KillPlayerListener(DebugMenu menu) {
        this.menu = menu;
    }

    @Override
    public void clicked(InputEvent event, float x, float y) {
        // Health is clamped at 0, which counts as dead.
        GameManager.getInstance().getHero().healHp(-Float.MAX_VALUE);
        for (GameObject object : GameObject.objects) {
            MainBuilding level = object.getBehavior(MainBuilding.class);
            if (level != null) level.hero.die();
        }
    }
}
