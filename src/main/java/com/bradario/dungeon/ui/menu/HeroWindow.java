package com.bradario.dungeon.ui.menu;

import com.bradario.dungeon.tutorial.Tutorial;

/** The hero window as the menu opens it, with the tutorial's hero steps on it. */
public class HeroWindow extends HeroMenu {
    @Override
    public void open() {
        super.open();
        // The steps run after the window is open on the stats page, with the equip step asked
        // first.
        Tutorial.showEquipStep(this);
        Tutorial.showHeroStep(this);
    }
}
