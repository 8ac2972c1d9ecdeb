package com.bradario.dungeon.data.monster;

/** The bullet a monster fires: a sprite-driven one or one built from its bullet info. */
public class MonsterSprite {
    /**
     * An empty name means the monster never shoots (Monster.updateAttack).
     */
    public String name = "";
    public boolean useSprite;
}
