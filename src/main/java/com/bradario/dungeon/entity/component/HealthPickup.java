package com.bradario.dungeon.entity.component;

import com.bradario.dungeon.entity.components.LootBehavior;
import com.bradario.dungeon.game.GameManager;

/**
 * A health potion: heals the hero by a share of its max HP.
 */
public class HealthPickup extends LootBehavior {
    public static float HEAL_SHARE = 0.25f;

    @Override
    protected void collect() {
        com.bradario.dungeon.hero.Hero hero = GameManager.getInstance().getHero();
        // A max HP of 200 heals 50.
        hero.healHp(hero.getMaxHp() * HEAL_SHARE);
    }
}
