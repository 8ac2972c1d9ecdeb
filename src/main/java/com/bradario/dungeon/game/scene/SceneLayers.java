package com.bradario.dungeon.game.scene;

import com.badlogic.gdx.scenes.scene2d.Stage;
import com.bradario.dungeon.debug.GameCore;

/**
 * The stages that scene objects are spawned on; GameCore makes it once its stages exist.
 */
public class SceneLayers {
    /**
     * Null until it is assigned.
     */
    public static SceneLayers INS;
    public final Stage effectsLayer;

    public SceneLayers(GameCore core) {
        // Effects are spawned on the core's back stage.
        effectsLayer = core.stageBack;
    }
}
