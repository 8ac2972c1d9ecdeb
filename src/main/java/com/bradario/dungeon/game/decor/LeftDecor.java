package com.bradario.dungeon.game.decor;

import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.bradario.dungeon.pooling.SpriteImage;

/**
 * The pillar that fills the space left of the menu on wide screens.
 */
public class LeftDecor {
    public SpriteImage view = new SpriteImage("menu_decor_left");

    /**
     * Stands the pillar on the menu's bottom edge, offset from its left side.
     */
    public void attach(Group menu, float offset, int align) {
        place(view, 0, menu, offset, align);
    }

    /**
     * x is edge plus offset and y is the menu's bottom; align picks which point of the pillar
     * lands there. The height matches the menu.
     */
    static void place(Actor view, float edge, Group menu, float offset, int align) {
        view.setHeight(menu.getHeight());
        view.setPosition(edge + offset, 0, align);
    }
}
