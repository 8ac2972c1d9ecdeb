package com.bradario.dungeon.tutorial;

import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;
import com.bradario.dungeon.ui.menu.HeroMenu;

/**
 * The upgrade tab's click only swaps itself for UpgradeTutorialClick on the upgrade button, so
 * the tutorial reacts on the upgrade that is paid there.
 */
class UpgradeStepClick extends ClickListener {
    final HeroMenu unit;

    final TutorialArrow arrow;

    UpgradeStepClick(HeroMenu heromenu, TutorialArrow tutorialarrow) {
        super();
        unit = heromenu;
        arrow = tutorialarrow;
    }

    @Override
    public void clicked(InputEvent event, float x, float y) {
        unit.tabs.upgradeTab.removeListener(this);
        // Arrow stays visible until the second click; UpgradeTutorialClick reads it through this
        // object.
        unit.heroPanel.upgradeButton.addListener(new UpgradeTutorialClick(this));
    }
}
