package com.bradario.dungeon.game.entity;

import com.bradario.dungeon.debug.GameObject;
import com.bradario.dungeon.entity.component.SpriteComponent;

/**
 * A boss's sprite shot or thrown thing: the sprite of the region name, with its object at hand.
 */
public class ImageComponent extends SpriteComponent {
    public GameObject gameObject;

    /**
     * Set to the owner when the component is attached, so it stays null until onAdd runs.
     */
    public ImageComponent(String name) {
        super(name);
    }

    @Override
    public void onAdd() {
        gameObject = owner;
    }
}
