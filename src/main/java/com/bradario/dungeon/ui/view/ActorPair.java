/*
 * Stacks two actors in one container that takes the first actor's size, with the second centred
 * over the first. setSecond swaps the top actor: it removes the old one from its parent and
 * centres the new one the same way.
 */
package com.bradario.dungeon.ui.view;

import com.badlogic.gdx.scenes.scene2d.Actor;
import com.bradario.dungeon.scene.ui.factory.UiFactory;
import com.bradario.dungeon.pooling.Container;

public class ActorPair extends Container {
    public Actor first, second;

    public ActorPair(Actor first, Actor second) {
        // The size is copied once at construction, so later size changes to first do not resize
        // the pair.
        super(first.getWidth(), first.getHeight());
        this.first = first;
        this.second = second;
        addActor(first);
        addActor(second);

        UiFactory.centerOn(second, first);
    }

    public void setSecond(Actor itemIcon) {
        second.remove();
        second = itemIcon;
        addActor(itemIcon);

        UiFactory.centerOn(second, first);
    }
}
