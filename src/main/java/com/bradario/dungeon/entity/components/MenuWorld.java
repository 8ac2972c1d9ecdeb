package com.bradario.dungeon.entity.components;

import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.bradario.dungeon.debug.Behavior;
import com.bradario.dungeon.entity.component.GameContext;

/**
 * The layer of the menu scene its object is drawn in: the object's skeleton moves into it.
 */
public class MenuWorld extends Behavior {
    private final Group group = new Group();

    public MenuWorld(String name) {
        group.setName(name);
    }

    /**
     * Add this group to the scene to show the skeleton.
     */
    public Actor getActor() {
        return group;
    }

    @Override
    public void onStart() {
        GameContext body = owner.getBehavior(GameContext.class);
        // Without a GameContext the group stays empty.
        if (body != null) group.addActor(body.getActor());
    }
}
