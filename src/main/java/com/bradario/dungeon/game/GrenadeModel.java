package com.bradario.dungeon.game;

/**
 * A fragmentation grenade: its sprite, fuse delay and the fragments it bursts into.
 */
public class GrenadeModel {
    public String spriteName = "grenade";
    public String fragmentSprite = "grenade_fragment";
    public float delay = 1.2f;
    public int fragmentCount = 6;
    /**
     * Speed times lifetime gives a fragment's reach: 700 × 0.6 = 420.
     */
    public float fragmentSpeed = 700f;
    public float fragmentLifetime = 0.6f;
}
