package com.bradario.dungeon.game.items;

import com.badlogic.gdx.utils.ObjectMap;
import com.bradario.dungeon.hero.Item;
import com.bradario.dungeon.lang.Translator;

/**
 * Item names as the lists show them (the id where there is no translation), translated once and
 * kept until the language changes (reset).
 */
public class ListedItem {
    private static final ObjectMap<String, String> names = new ObjectMap<>();

    public static String name(Item item) {
        // Keyed by id but filled from getName, so items that share an id share one name.
        String name = names.get(item.id);
        if (name == null) {
            // A name with no translation is shown as it is.
            name = Translator.hasKey(item.getName()) ? Translator.translate(item.getName()) : item.getName();
            names.put(item.id, name);
        }
        return name;
    }

    public static void reset() {
        names.clear();
    }
}
