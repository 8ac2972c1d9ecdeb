package com.bradario.dungeon.game.files;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.files.FileHandle;
import com.badlogic.gdx.utils.Array;
import com.badlogic.gdx.utils.ObjectMap;

/**
 * Lists the internal asset files of a folder, by extension, as paths without the extension.
 * Listings are cached until clear().
 */
public class FileListing {
    private static final ObjectMap<String, Array<String>> cache = new ObjectMap<>();

    public static Array<String> listFiles(String dir, String extension) {
        String key = dir + "*." + extension;
        Array<String> paths = cache.get(key);
        if (paths == null) {
            paths = new Array<>();
            for (FileHandle file : Gdx.files.internal(dir).list("." + extension)) {
                // dir is joined as given, so it needs its trailing slash: "maps/" and file a give
                // "maps/a".
                paths.add(dir + file.nameWithoutExtension());
            }
            cache.put(key, paths);
        }
        // Every caller gets the same cached Array; changing it changes the cache.
        return paths;
    }

    public static void clear() {
        cache.clear();
    }
}
