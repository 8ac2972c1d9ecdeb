/*
 * Looks up UI text by key for the game's current language. The translation table is loaded once,
 * on first use, and then extended with item, enemy, stat and skill texts. The static methods go
 * through instance, so a Translator must be constructed before hasKey or translate is called.
 */
package com.bradario.dungeon.lang;

import com.badlogic.gdx.utils.ObjectMap;
import com.bradario.dungeon.data.DataLoader;
import com.bradario.dungeon.game.core.GameContext;
import com.bradario.dungeon.game.GameManager;
import com.bradario.dungeon.items.ActiveSkillTexts;
import com.bradario.dungeon.items.EnemyTexts;
import com.bradario.dungeon.items.ItemCatalog;
import com.bradario.dungeon.items.PlayerStatTexts;

import java.text.MessageFormat;

public class Translator {
    private static String assetName = "translation";
    public static String russian = "ru";
    public static String english = "en";

    public static Translator instance;
    private GameContext translations;
    private GameManager game;


    public Translator(GameManager game) {
        instance = this;

        this.game = game;
    }

    public static boolean hasKey(String key) {
        instance.load();
        // Only the key is checked, so a key with no text for the current language still returns
        // true.
        return instance.translations.entries.containsKey(key);
    }

    public void load() {
        if (translations == null) {
            translations = DataLoader.load(GameContext.class, assetName);
            // The item, enemy, stat and skill names are added to the loaded table.
            new ItemCatalog(translations);
            new EnemyTexts(translations);
            new PlayerStatTexts(translations);
            new ActiveSkillTexts(translations);
        }
    }

    public static String translate(String key) {
        instance.load();
        String language = instance.game.getLanguage();
        ObjectMap<String, String> map = instance.translations.entries.get(key, null);
        if (map != null && map.containsKey(language)) {
            return map.get(language);
        } else {
            // A missing key or language gives a marker string, for example "[Tr.error: no ru for
            // take]" for the key take in language ru.
            return MessageFormat.format("[Tr.error: no {0} for {1}]", language, key);
        }
    }
}
