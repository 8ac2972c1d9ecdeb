/*
 * Raises the hero's damage and HP levels to GameBalance.maxBonusLevel and reopens the menu screen;
 * the debug panel stays open.
 */
package com.bradario.dungeon.debug;

import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;
import com.bradario.dungeon.balance.GameBalance;
import com.bradario.dungeon.game.GameManager;
import com.bradario.dungeon.hero.Hero;
import com.bradario.dungeon.util.ScreenNavigator;

class FinishGymListener extends ClickListener {
    final DebugMenu menu;

    FinishGymListener(DebugMenu menu) {
        this.menu = menu;
    }

    @Override
    public void clicked(InputEvent event, float x, float y) {
        Hero hero = GameManager.getInstance().getHero();
        // raise both gym stats up to the cap
        hero.upgradeDamage(GameBalance.maxBonusLevel - hero.getDamageLevel());
        hero.upgradeHp(GameBalance.maxBonusLevel - hero.getHpLevel());
        ScreenNavigator.openMenuScreen();
    }
}
