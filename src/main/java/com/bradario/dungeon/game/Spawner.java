package com.bradario.dungeon.game;

import com.badlogic.gdx.scenes.scene2d.Stage;
import com.bradario.dungeon.debug.GameObject;
import com.bradario.dungeon.game.entity.ImageComponent;
import com.bradario.dungeon.game.entity.bullet.ThrownItem;

/**
 * Puts a thrown thing of the region name on a layer: its sprite and its ThrownItem, pooled by name.
 */
public class Spawner {

    public static ImageComponent spawn(String name, Stage layer) {
        GameObject object = GameObject.create(name, true);
        ImageComponent image;
        // A pooled object already has its image and ThrownItem; only a new one gets them, so reuse
        // never adds them twice.
        if (object.fromPool) {
            image = object.getBehavior(ImageComponent.class);
        } else {
            image = object.addBehavior(new ImageComponent(name));
            object.addBehavior(new ThrownItem());
        }
        // The sprite joins the layer on every spawn, pooled or new.
        layer.addActor(image.getSprite());
        return image;
    }
}
