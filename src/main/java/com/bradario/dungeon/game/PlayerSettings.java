package com.bradario.dungeon.game;

import com.bradario.dungeon.lang.Translator;
import com.bradario.dungeon.storage.PrefKeys;
import com.bradario.dungeon.save.FlatKeeper;
import com.bradario.dungeon.util.StateCodes;

/**
 * Holds control mode and language; load keeps the current values as defaults for absent keys.
 */
public class PlayerSettings {
    public int controlMode = StateCodes.autoShot;
    public String language = Translator.english;

    public void load(FlatKeeper prefs) {
        controlMode = prefs.getInt(PrefKeys.LEVEL_KEY, controlMode);
        language = prefs.getString(PrefKeys.PLAYER_NAME_KEY, language);
    }

    public void save(FlatKeeper prefs) {
        prefs.putInt(PrefKeys.LEVEL_KEY, controlMode);
        prefs.putString(PrefKeys.PLAYER_NAME_KEY, language);
    }
}
