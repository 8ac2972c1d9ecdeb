/*
 * Builds an insertion-ordered map of stats keyed by name; a repeated name keeps the later stat.
 */
package com.bradario.dungeon.game;

import com.badlogic.gdx.utils.OrderedMap;

public class EntryMaps {

    public static OrderedMap<String, Stat> indexByKey(Stat... stats) {
        OrderedMap<String, Stat> map = new OrderedMap<>();
        for (Stat e : stats) {
            map.put(e.name, e);
        }
        return map;
    }

}
