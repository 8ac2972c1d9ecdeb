package com.bradario.dungeon.entity.component.hero;

import com.bradario.dungeon.game.entity.HeroBehavior;

/**
 * The hero's stats in battle: the hero behaviour over the saved hero's HP and MP; skills pay
 * their mana here.
 */
public class HeroStats extends HeroBehavior {

    /**
     * Pays the mana for a skill; false (and nothing paid) when there is not enough.
     */
    public boolean spendMp(float cost) {
        // The change and its answer both come from the saved hero's changeMp.
        return getHero().changeMp(-cost);
    }
}
