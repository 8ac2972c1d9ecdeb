package com.bradario.dungeon.multiplayer.net;

/**
 * Transport codes; senders treat any value other than UDP as TCP.
 */
public class Transport {
    public static byte TCP = 0;
    public static byte UDP = 1;
}
