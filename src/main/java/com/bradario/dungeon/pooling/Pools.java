/*
 * Keeps lists of reusable objects, one Array for each hash code of a key object such as a class or
 * a file name. A caller obtains an object and gets null when that list is empty, so it must build
 * a new one itself; it later frees the object back under the same key. clearAll resets every
 * pooled object and then drops all lists.
 */
package com.bradario.dungeon.pooling;

import com.badlogic.gdx.utils.Array;
import com.badlogic.gdx.utils.ObjectMap;

public class Pools {
    /**
     * Keyed by the key's hashCode rather than the key itself, so keys with equal hash codes share
     * one list.
     */
    public static final ObjectMap<Integer, Array<Poolable>> pools = new ObjectMap<>();

    @SuppressWarnings("unchecked")
    public static <T extends Poolable> T obtain(Object o) {
        Array<Poolable> pool = poolFor(o);
        // Pops the most recently freed object; the cast is unchecked, so the caller must ask with
        // the key the object was freed under.
        return pool.size == 0 ? null : (T) pool.pop();
    }

    private static Array<Poolable> poolFor(Object o) {
        int hashCode = o.hashCode();
        Array<Poolable> pool = pools.get(hashCode);
        // Lists are created on first use by either obtain or free.
        if (pool == null) {
            pool = new Array<>();
            pools.put(hashCode, pool);
        }
        return pool;
    }

    public static void free(Object o, Poolable poolable) {
        Array<Poolable> pool = poolFor(o);
        pool.add(poolable);
    }

    public static void clearAll() {
        for (ObjectMap.Entry<Integer, Array<Poolable>> entry : pools) {
            for (Poolable poolable : entry.value) {
                poolable.reset();
            }
        }
        pools.clear();
    }

    private static StringBuilder debugBuilder = new StringBuilder(1000);
    private static String headerPrefix = "\nHashPools: ";
    private static String keyPrefix = "\n*key: ";
    private static String sizePrefix = " size: ";
    private static String classPrefix = " class: ";

    public static StringBuilder debugInfo() {
        // The builder is shared, so each call overwrites the text that the previous call returned.
        debugBuilder.setLength(0);
        debugBuilder.append(headerPrefix)
                .append(pools.size);

        for (ObjectMap.Entry<Integer, Array<Poolable>> entry : pools) {
            debugBuilder.append(keyPrefix)
                    .append(entry.key)
                    .append(sizePrefix)
                    .append(entry.value.size);
            if (entry.value.size != 0) {
                debugBuilder.append(classPrefix)
                        .append(entry.value.first().getClass().getSimpleName());
            }
        }
        return debugBuilder;
    }


    public interface Poolable {
        void reset();
    }
}
