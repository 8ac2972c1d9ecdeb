package com.bradario.dungeon.game;

import com.bradario.dungeon.entity.EntityTypes;

/**
 * Names that game objects are created, pooled and matched under.
 */
public class Tags {
    /**
     * These four take EntityTypes' values, so both name the same objects.
     */
    public static String hero = EntityTypes.HERO;
    public static String ground = EntityTypes.GROUND;
    public static String wall = EntityTypes.BORDER;
    public static String rocket = EntityTypes.ROCKET;
    public static String ponyfall = "ponyfall";
    public static String bossBullet = "boss_bullet_";
}
