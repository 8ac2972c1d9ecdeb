/*
 * Holds the level's Tiled map as static state. load must run first, because the size getters read
 * the loaded map's properties, and clearLevel undoes load.
 */
package com.bradario.dungeon.entity.state;

import com.badlogic.gdx.maps.MapProperties;
import com.badlogic.gdx.maps.tiled.TiledMap;
import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.utils.Array;
import com.bradario.dungeon.debug.Assets;
import com.bradario.dungeon.entity.TiledMapActor;

/**
 * The Tiled map of the level being played ("map/NAME.tmx"): its size in pixels, its actor,
 * the front decoration region (by name) and the spawn points its object layer names.
 */
public class DungeonSetup {
    public static TiledMap map;
    public static TiledMapActor mapActor;
    public static String frontRegion = "front";
    public static final Vector2 heroSpawn = new Vector2();
    public static final Array<Vector2> monsterSpawns = new Array<>();
    private static String mapPath;

    public static String pathOf(String levelName) {
        return "map/" + levelName + ".tmx";
    }

    public static void load(String levelName) {
        mapPath = pathOf(levelName);
        map = Assets.loadAndGet(mapPath, TiledMap.class);
        mapActor = new TiledMapActor(map);
        // The hero spawn defaults to the map's centre, and the monster spawns from any previous
        // level are dropped.
        heroSpawn.set(mapWidth() / 2, mapHeight() / 2);
        monsterSpawns.clear();
    }

    public static float mapWidth() {
        MapProperties p = map.getProperties();
        // The width is the tile count times the tile width. For example, 40 tiles of 32 pixels
        // give 1280. It needs a loaded map.
        return p.get("width", Integer.class) * p.get("tilewidth", Integer.class);
    }

    public static float mapHeight() {
        MapProperties p = map.getProperties();
        return p.get("height", Integer.class) * p.get("tileheight", Integer.class);
    }

    public static void clearLevel() {
        if (mapActor != null) mapActor.remove();
        // Unloads the asset under the path that load stored, then clears every reference so a
        // fresh load starts clean. heroSpawn is left as it was.
        if (mapPath != null) Assets.unload(mapPath);
        map = null;
        mapActor = null;
        mapPath = null;
        monsterSpawns.clear();
    }
}
