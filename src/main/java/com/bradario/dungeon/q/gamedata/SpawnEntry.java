/*
 * Describes one bonus stat by name, kind and an inclusive min..max count range; the no-argument
 * constructor leaves name null and every number zero.
 */
package com.bradario.dungeon.q.gamedata;

/**
 * This is an entry of level bonus.
 */
public class SpawnEntry {
    public String name;
    public int kind;
    public int minCount;
    public int maxCount;

    public static SpawnEntry create(String name, int kind, int minCount, int maxCount) {
        return new SpawnEntry(name, kind, minCount, maxCount);
    }

    public SpawnEntry(){}

    public SpawnEntry(String name, int kind, int minCount, int maxCount) {
        this.name = name;
        this.kind = kind;
        this.minCount = minCount;
        this.maxCount = maxCount;
    }
}
