package com.bradario.dungeon.entity.component;

import com.bradario.dungeon.game.GameManager;

/**
 * A health potion: heals the hero by a share of its max HP.
 */
public class HealthPickup extends Pickup {
    public static float HEAL_SHARE = 0.25f;

    @Override
    protected void collect() {
        com.bradario.dungeon.hero.Hero hero = GameManager.getInstance().getInventory();
        hero.healHp(hero.getMaxHp() * HEAL_SHARE);
    }
}
