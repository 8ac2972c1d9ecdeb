package com.bradario.dungeon.shapes.data;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.files.FileHandle;
import com.badlogic.gdx.utils.JsonReader;
import com.badlogic.gdx.utils.JsonValue;

/**
 * Reads "<skeleton path>.shapes.json", a JSON array holding one array of floats per slot; a
 * skeleton without that file has no shape data.
 */
public class ShapeDataLoader {
    public static ShapeData load(String path) {
        FileHandle file = Gdx.files.internal(path + ".shapes.json");
        // Returns null, not empty data, when the file is missing, so callers must check.
        if (!file.exists()) return null;
        ShapeData data = new ShapeData();
        for (JsonValue polygon : new JsonReader().parse(file)) {
            // File order is kept, so array i belongs to slot index i.
            data.polygons.add(polygon.asFloatArray());
        }
        return data;
    }
}
