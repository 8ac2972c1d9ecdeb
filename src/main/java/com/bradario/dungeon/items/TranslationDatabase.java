/*
 * Turns each addTranslation call's alternating language/text arguments into a map and puts it into
 * the shared GameContext entries under one key. Subclasses make these calls from their
 * constructors.
 */
package com.bradario.dungeon.items;

import com.badlogic.gdx.utils.ObjectMap;
import com.bradario.dungeon.game.core.GameContext;
import com.bradario.dungeon.util.GameUtils;

public class TranslationDatabase {
    private GameContext store;

    public TranslationDatabase(GameContext store) {
        this.store = store;
    }

    // values alternate language key and text, so an odd count is rejected
    public void addTranslation(String key, String... values) {
        boolean isValid = values.length % 2 == 0;
        if (isValid) {
            ObjectMap<String, String> map = new ObjectMap<>();
            for (int i = 0; i < values.length; i += 2) {
                // For example, (Translator.russian, a, Translator.english, b) has length 4, so i
                // takes 0 and then 2 and the map holds two pairs.
                map.put(values[i], values[i + 1]);
            }
            store.entries.put(key, map);
        } else {
            GameUtils.logValues("[ERROR] TranslationDatabase.add -> object invalid!");
        }

    }
}
