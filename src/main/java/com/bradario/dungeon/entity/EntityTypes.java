/*
 * Holds the type-name strings that EntityFactory passes to GameObject.create and
 * GameObject.findByName. Most are used as they are, while BULLET and ENEMY_BULLET are prefixes
 * joined to an asset name, giving one type per bullet kind.
 */
package com.bradario.dungeon.entity;

public class EntityTypes {

    public static String HERO = "hero";
    public static String MONSTER = "monster";
    public static String GROUND = "ground";
    public static String MAIN = "main";
    public static String GRENADE = "grenade";
    public static String KRYO_GRENADE = "kryo_grenade";
    public static String ROCKET = "rocket";
    public static String PET = "pet";
    public static String DROP = "drop";
    public static String BITCOIN = "bitcoin";
    public static String HASH = "hash";
    public static String BULLET = "bullet";
    public static String BOW_ARROW = "bow_arrow";
    public static String BORDER = "border";

    public static String FRAGMENTATION_GRENADE = "FRAGMENTATION_GRENADE";
    public static String GRENADE_FRAGMENT = "GRENADE_FRAGMENT";
    public static String SPELL = "SPELL";

    /**
     * Joined directly to a bullet name, so "x" gives "ENEMY_BULLETx".
     */
    public static String ENEMY_BULLET = "ENEMY_BULLET";
    public static String HP_POTION = "HP_POTION";

}
