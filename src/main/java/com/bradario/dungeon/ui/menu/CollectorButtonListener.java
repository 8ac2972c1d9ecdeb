/*
 * Each click shows the hud's collection panel and then advances the use_collector quest progress.
 * Every click counts, including clicks that reopen a panel already seen.
 */
package com.bradario.dungeon.ui.menu;

import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;
import com.bradario.dungeon.game.GameManager;

/**
 * Collector button: opens the collection of zone items.
 */
class CollectorButtonListener extends ClickListener {
    final MainHud hud;

    CollectorButtonListener(MainHud hud) {
        this.hud = hud;
    }

    @Override
    public void clicked(InputEvent event, float x, float y) {
        hud.collectionPanel.show();
        GameManager.getInstance().quests.incrementProgress("use_collector");
    }
}
