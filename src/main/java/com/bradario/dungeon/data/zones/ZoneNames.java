package com.bradario.dungeon.data.zones;

import com.badlogic.gdx.utils.Array;
import com.bradario.dungeon.data.DataLoader;

/**
 * Zone names in play order and item names: {@link #all} are the items a new game has seen,
 * {@link #getAll()} every item that the zones give.
 */
public class ZoneNames {
    public static final Array<String> names = new Array<>(new String[]{"hell", "dungeon", "city", "space", "ocean"});
    public static final Array<String> all = new Array<>(new String[]{"w_noobgun", "w_autopistol", "w_autorifle",
            "r_plastic", "a_bone", "b_grind", "h_armyhelmet", "p_caty"});

    public static Array<String> getAll() {
        // Starts from a copy, so all is left unchanged. Zone items then follow in zone order, each
        // name only once.
        Array<String> result = new Array<>(all);
        // zoneData is set by DataLoader.load(), which must run first.
        for (DataLoader.Zone zone : DataLoader.zoneData.zones.values()) {
            for (String item : zone.items) {
                if (!result.contains(item, false)) result.add(item);
            }
        }
        return result;
    }
}
