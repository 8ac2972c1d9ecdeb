package com.bradario.dungeon.tutorial;

import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.Touchable;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;
import com.bradario.dungeon.ui.menu.MainHud;

/**
 * Final unlock step on the collector button: makes every menu and top bar button touchable, including
 * time reward and shop, then advances.
 */
class EnableAllFinishClick extends ClickListener {
    final MainHud hud;

    final MainHud target;

    final TutorialArrow arrow;

    EnableAllFinishClick(MainHud hud, MainHud target, TutorialArrow arrow) {
        super();
        this.hud = hud;
        this.target = target;
        this.arrow = arrow;
    }

    @Override
    public void clicked(InputEvent event, float x, float y) {
        hud.topBar.eliteChestButton.setTouchable(Touchable.enabled);
        hud.menu.skillsButton.setTouchable(Touchable.enabled);
        hud.menu.backpackButton.setTouchable(Touchable.enabled);
        hud.topBar.battleButton.setTouchable(Touchable.enabled);
        hud.menu.topPanel.setTouchable(Touchable.enabled);
        hud.menu.dailyButton.setTouchable(Touchable.enabled);
        hud.menu.timeRewardButton.setTouchable(Touchable.enabled);
        hud.menu.shopButton.setTouchable(Touchable.enabled);
        // Detaches from target's collector button; registering it elsewhere would leave it firing on
        // every click.
        target.topBar.collectorButton.removeListener(this);
        arrow.remove();
        Tutorial.advance();
    }
}
