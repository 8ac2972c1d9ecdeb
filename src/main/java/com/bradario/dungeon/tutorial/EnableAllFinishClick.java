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
    final MainHud unit;

    final MainHud target;

    final TutorialArrow arrow;

    EnableAllFinishClick(MainHud hud, MainHud mainhud1, TutorialArrow tutorialarrow) {
        super();
        unit = hud;
        target = mainhud1;
        arrow = tutorialarrow;
    }

    @Override
    public void clicked(InputEvent event, float x, float y) {
        unit.topBar.eliteChestButton.setTouchable(Touchable.enabled);
        unit.menu.skillsButton.setTouchable(Touchable.enabled);
        unit.menu.backpackButton.setTouchable(Touchable.enabled);
        unit.topBar.battleButton.setTouchable(Touchable.enabled);
        unit.menu.topPanel.setTouchable(Touchable.enabled);
        unit.menu.dailyButton.setTouchable(Touchable.enabled);
        unit.menu.timeRewardButton.setTouchable(Touchable.enabled);
        unit.menu.shopButton.setTouchable(Touchable.enabled);
        // Detaches from target's collector button; registering it elsewhere would leave it firing on
        // every click.
        target.topBar.collectorButton.removeListener(this);
        arrow.remove();
        Tutorial.advance();
    }
}
