package com.bradario.dungeon.tutorial;

import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;
import com.bradario.dungeon.ui.menu.HeroMenu;

/**
 * The upgrade tab's click only swaps itself for UpgradeTutorialClick on the upgrade button, so
 * the tutorial reacts on the upgrade that is paid there.
 */
class UpgradeStepClick extends ClickListener {
    final HeroMenu menu;

    final TutorialArrow arrow;

    UpgradeStepClick(HeroMenu menu, TutorialArrow arrow) {
        super();
        this.menu = menu;
        this.arrow = arrow;
    }

    @Override
    public void clicked(InputEvent event, float x, float y) {
        menu.tabs.upgradeTab.removeListener(this);
        // Arrow stays visible until the second click; UpgradeTutorialClick reads it through this
        // object.
        menu.heroPanel.upgradeButton.addListener(new UpgradeTutorialClick(this));
    }
}
