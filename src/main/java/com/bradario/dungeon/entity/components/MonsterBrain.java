package com.bradario.dungeon.entity.components;

import com.bradario.dungeon.debug.Behavior;

/**
 * Runs its unit: every frame it moves, and it strikes while it touches the hero.
 */
public class MonsterBrain extends Behavior {

    @Override
    public void update(float delta) {
        Unit unit = owner.getBehavior(Unit.class);
        // Nothing runs without a Unit or once it is dead.
        if (unit == null || unit.isDead()) return;
        unit.move();
        // Attacks are called every frame while the unit touches the hero; attack sets its own
        // pace.
        if (unit.heroBody != null && owner.overlaps(unit.heroBody)) unit.attack();
    }
}
