package com.bradario.dungeon.entity.maps;

import com.badlogic.gdx.scenes.scene2d.Actor;
import com.bradario.dungeon.debug.Behavior;

/**
 * A layer of the dungeon's backdrop, drawn by its actor on the back stage.
 */
public abstract class DungeonLevel extends Behavior {
    /**
     * Each layer hands over the actor that draws it.
     */
    public abstract Actor getActor();
}
