package com.bradario.dungeon.game.core;

import com.badlogic.gdx.utils.ObjectMap;

/**
 * The translation table: for each key, the text in each language (keyed by the Translator's
 * language codes). Loaded from the "translation" data and filled further by the items/ text lists.
 */
public class GameContext {
    /**
     * Key first, then language: entries.get(key).get(code) is one text.
     */
    public ObjectMap<String, ObjectMap<String, String>> entries = new ObjectMap<>();
}
