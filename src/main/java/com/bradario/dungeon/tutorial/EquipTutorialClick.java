package com.bradario.dungeon.tutorial;

import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;
import com.bradario.dungeon.lang.Translator;
import com.bradario.dungeon.ui.menu.HeroMenu;

/**
 * One-shot click on the hero panel equip button that reveals the hero tab, the upgrade tab
 * and the close button that the step hid, shows the completion text and advances the tutorial.
 */
class EquipTutorialClick extends ClickListener {
    final HeroMenu menu;

    final TutorialArrow arrow;

    EquipTutorialClick(HeroMenu menu, TutorialArrow arrow) {
        super();
        this.menu = menu;
        this.arrow = arrow;
    }

    @Override
    public void clicked(InputEvent event, float x, float y) {
        Tutorial.showActor(menu.heroPanel.heroTab);
        Tutorial.showActor(menu.tabs.upgradeTab);
        Tutorial.showActor(menu.tabs.closeButton);
        Tutorial.runSequence(Translator.translate("tutorial_equip_completed"));
        menu.heroPanel.equipButton.removeListener(this);
        arrow.remove();
        // Advance comes last, after this listener and arrow are gone.
        Tutorial.advance();
    }
}
