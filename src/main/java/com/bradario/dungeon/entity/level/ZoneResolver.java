package com.bradario.dungeon.entity.level;

/**
 * Maps a zone type (a zone name such as "city_2" or "dungeon") to the zone whose music plays:
 * hell, dungeon or city.
 */
public class ZoneResolver {
    private static final String[] ZONES = {"hell", "dungeon", "city"};

    /**
     * The first prefix wins, so "city_2" gives "city"; null or an unmatched type comes back
     * unchanged.
     */
    public static String resolve(String zoneType) {
        if (zoneType != null) {
            for (String zone : ZONES) {
                if (zoneType.startsWith(zone)) return zone;
            }
        }
        return zoneType;
    }
}
