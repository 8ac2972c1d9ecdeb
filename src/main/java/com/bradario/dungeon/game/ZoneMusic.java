/*
 * Chooses a music track for a zone or level and hands it to SoundManager, using a fixed table from
 * zone key to track.
 */
package com.bradario.dungeon.game;

import com.badlogic.gdx.utils.ObjectMap;
import com.bradario.dungeon.debug.SoundManager;
import com.bradario.dungeon.entity.state.HeroManager;
import com.bradario.dungeon.entity.level.ZoneResolver;

public class ZoneMusic {

    static ObjectMap<String, String> zoneMusic = new ObjectMap<>();
    public static String defaultMusic;

    static {
        zoneMusic.put("hell", AssetPaths.hellZoneMusic);
        zoneMusic.put("dungeon", AssetPaths.dungeonZoneMusic);
        zoneMusic.put("city", AssetPaths.cityZoneMusic);
        defaultMusic = AssetPaths.hellZoneMusic;
    }

    public static void playZoneMusic(String zoneType) {
        String zone = ZoneResolver.resolve(zoneType);
        // A zone key absent from the table yields null here.
        String s = zoneMusic.get(zone);
        SoundManager.getInstance().playMusic(s);
    }

    /**
     * Play music depending on map or zone.
     */
    public static void playLevelMusic(HeroManager manager) {
        // Map music wins, then the zone table, then the hell track; for example, empty map music
        // with zoneKey city plays the city track.
        String track = defaultMusic;

        String mapMusic = manager.getMusic();
        // getMusic must not return null, since isEmpty is called on its result.
        if (!mapMusic.isEmpty()) {
            track = mapMusic;
        } else if (zoneMusic.containsKey(manager.zoneKey)) {
            track = zoneMusic.get(manager.zoneKey);
        }
        SoundManager.getInstance().playMusic(track);
    }

    public static void stopMusic() {
        SoundManager.getInstance().stopMusic();
    }
}
