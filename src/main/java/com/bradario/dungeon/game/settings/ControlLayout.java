package com.bradario.dungeon.game.settings;

import com.badlogic.gdx.scenes.scene2d.Actor;
import com.bradario.dungeon.game.GameManager;
import com.bradario.dungeon.save.FlatKeeper;

/**
 * Where the player put one on-screen control, kept in the prefs (and so in the save) under the
 * control's name.
 */
public class ControlLayout {
    private final String xKey;
    private final String yKey;

    public ControlLayout(String name) {
        // Two float keys per control; the same name always gives the same keys.
        xKey = "control_" + name + "_x";
        yKey = "control_" + name + "_y";
    }

    private FlatKeeper prefs() {
        return GameManager.getInstance().getPrefs();
    }

    public boolean hasLayout() {
        // Checks only the x key, since save writes x and y together.
        return prefs().floats.containsKey(xKey);
    }

    public void applyTo(Actor actor) {
        // A missing key leaves that coordinate where the actor already is.
        actor.setPosition(prefs().getFloat(xKey, actor.getX()), prefs().getFloat(yKey, actor.getY()));
    }

    public void save(Actor actor) {
        prefs().putFloat(xKey, actor.getX());
        prefs().putFloat(yKey, actor.getY());
    }
}
