/*
 * Hero listener that passes every level change to the level-up manager, which pays out and shows
 * any pending rewards.
 */
package com.bradario.dungeon.ui.levelup;

import com.bradario.dungeon.hero.Hero;
import com.bradario.dungeon.hero.HeroLevel;

class ItemListener extends Hero.HeroListener {
    final LevelUpManager manager;

    ItemListener(LevelUpManager manager) {
        this.manager = manager;
    }

    @Override
    public void onLevelChanged(HeroLevel level) {
        manager.award(level);
    }
}
