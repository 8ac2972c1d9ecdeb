package com.bradario.dungeon.q.battle;

import com.badlogic.gdx.scenes.scene2d.Group;

/**
 * A battle on screen: the group that holds the fight (the tutorial points into it), with the
 * hero's unit that the battle window shows.
 */
public class Battle extends Group {
    /**
     * Fixed when the battle is made; every window reading it sees the same unit.
     */
    private final BattleUnit hero;

    public Battle(BattleUnit hero) {
        this.hero = hero;
    }

    public BattleUnit getHero() {
        return hero;
    }
}
