package com.bradario.dungeon.game;

import com.bradario.dungeon.lang.Translator;
import com.bradario.dungeon.storage.PrefKeys;
import com.bradario.dungeon.save.FlatKeeper;
import com.bradario.dungeon.util.StateCodes;

/**
 * Holds level and player name; load keeps the current values as defaults for absent keys.
 */
public class PlayerSettings {
    public int level = StateCodes.autoShot;
    public String playerName = Translator.english;

    public void load(FlatKeeper prefs) {
        level = prefs.getInt(PrefKeys.LEVEL_KEY, level);
        playerName = prefs.getString(PrefKeys.PLAYER_NAME_KEY, playerName);
    }

    public void save(FlatKeeper prefs) {
        prefs.putInt(PrefKeys.LEVEL_KEY, level);
        prefs.putString(PrefKeys.PLAYER_NAME_KEY, playerName);
    }
}
