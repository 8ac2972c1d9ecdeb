package com.bradario.dungeon.entity.components.level;

import com.bradario.dungeon.entity.component.base.MainBuilding;
import com.bradario.dungeon.entity.state.HeroManager;

/**
 * A level run by its own rules (the tutorial's) on the main building's waves, boss and result.
 */
public class LevelBehavior extends MainBuilding {
    public LevelBehavior(HeroManager level) {
        super(level);
    }
}
