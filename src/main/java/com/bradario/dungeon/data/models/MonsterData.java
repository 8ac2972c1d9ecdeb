package com.bradario.dungeon.data.models;

import com.badlogic.gdx.utils.Array;
import com.badlogic.gdx.utils.OrderedMap;
import com.bradario.dungeon.data.monster.MonsterSprite;
import com.bradario.dungeon.game.NameHolder;
import com.bradario.dungeon.game.Stat;
import com.bradario.dungeon.util.CollisionUtils;

/** A monster of the data file "monsters": its stats, sprite, bullet, collision and flags. */
public class MonsterData extends NameHolder {
    public String spriteName = "";
    public String description = "";
    public Array<String> skillIds = new Array<>();
    /**
     * Null unless the entry gives one.
     */
    public CollisionUtils collision;
    public MonsterSprite sprite = new MonsterSprite();
    /** Below -1 means the game's defaults (EntityFactory.createMonster). */
    public short categoryBits = -2;
    /**
     * Same rule as categoryBits: below -1 means the game's defaults.
     */
    public short maskBits = -2;
    public boolean isBoss;
    public boolean isFlying;
    public boolean isInvulnerable;
    /**
     * In Monster this is the wait between shots, counted down by the frame delta.
     */
    public float attackDelay = 1f;
    public OrderedMap<String, Stat> stats = new OrderedMap<>();

    public String getDescription() {
        return description;
    }
}
