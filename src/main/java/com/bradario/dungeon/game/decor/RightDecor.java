package com.bradario.dungeon.game.decor;

import com.badlogic.gdx.scenes.scene2d.Group;
import com.bradario.dungeon.pooling.SpriteImage;

/**
 * The pillar that fills the space right of the menu on wide screens.
 */
public class RightDecor {
    public SpriteImage view = new SpriteImage("menu_decor_right");

    /**
     * Stands the pillar on the menu's bottom edge, offset from its right side.
     */
    public void attach(Group menu, float offset, int align) {
        // The same as the left pillar, but measured from the menu's right edge, its width.
        LeftDecor.place(view, menu.getWidth(), menu, offset, align);
    }
}
