package com.bradario.dungeon.tutorial;

import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;
import com.bradario.dungeon.lang.Translator;

/**
 * Second stage of the upgrade step: on the upgrade button's click, shows the equip tab and the close
 * button that the step hid, advances and
 * shows the completion text.
 */
class UpgradeTutorialClick extends ClickListener {
    final UpgradeStepClick step;

    UpgradeTutorialClick(UpgradeStepClick step) {
        super();
        this.step = step;
    }

    @Override
    public void clicked(InputEvent event, float x, float y) {
        Tutorial.showActor(step.menu.tabs.equipTab);
        Tutorial.showActor(step.menu.tabs.closeButton);
        step.menu.heroPanel.upgradeButton.removeListener(this);
        step.arrow.remove();
        Tutorial.advance();
        // Sequence runs after advance, so it belongs to the new tutorial step.
        Tutorial.runSequence(Translator.translate("tutorial_upgrade_completed"));
    }
}
