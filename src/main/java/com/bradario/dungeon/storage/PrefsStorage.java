/*
 * Keeps the whole save as one Base64 string under the key "data" in the preferences store named
 * "og2". `load` decodes it to bytes, and `save` encodes bytes and flushes.
 */
package com.bradario.dungeon.storage;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.Preferences;
import com.badlogic.gdx.utils.Base64Coder;

public class PrefsStorage {

    private static PrefsStorage instance;
    private Preferences prefs;
    private static String PREFS_NAME = "og2";
    private static String KEY_DATA = "data";

    /**
     * Lazily created. Calling `load` here also binds `prefs`, which `save` depends on. The decoded
     * bytes are discarded at this point.
     */
    public static PrefsStorage getInstance() {
        if (instance == null) {
            instance = new PrefsStorage();
            instance.load();
        }

        return instance;
    }

    /**
     * Opens the store by name, so it works without an instance existing.
     */
    public static void clearAll() {
        Preferences prefs = Gdx.app.getPreferences(PREFS_NAME);
        prefs.clear();
        prefs.flush();
    }

    public byte[] load() {
        prefs = Gdx.app.getPreferences(PREFS_NAME);
        // A missing key falls back to the empty string before decoding.
        return Base64Coder.decode(prefs.getString(KEY_DATA, ""));
    }

    // Stores the bytes Base64-encoded under a single preferences key.
    public void save(byte[] data) {
        String string = String.copyValueOf(Base64Coder.encode(data));
        prefs.putString(KEY_DATA, string);
        prefs.flush();
    }
}
