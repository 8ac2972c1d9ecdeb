/*
 * Keeps at most one shade, in a static field. open first removes any earlier shade, then puts a
 * new one directly behind the window in the window's parent; close removes it.
 */
package com.bradario.dungeon.game.overlay;

import com.badlogic.gdx.scenes.scene2d.Actor;
import com.bradario.dungeon.pooling.ConsumeTouchListener;
import com.bradario.dungeon.pooling.GameStage;
import com.bradario.dungeon.pooling.SpriteImage;
import com.bradario.dungeon.scene.ui.factory.UiFactory;

/**
 * Dims the screen behind one open window and keeps touches from reaching what lies under it.
 */
public class OverlayManager {
    private static SpriteImage shade;

    public static void open(Actor window) {
        close();
        // A window with no parent gets no shade, though the earlier shade has already been
        // removed.
        if (window.getParent() == null) {
            return;
        }
        // Three times the world's size in each direction and shifted back by one world, so it
        // still covers the screen when the parent is offset.
        shade = UiFactory.createRect(GameStage.worldWidth * 3, GameStage.worldHeight * 3).withColor(0, 0, 0, 0.6f);
        shade.setPosition(-GameStage.worldWidth, -GameStage.worldHeight);
        // Takes touches itself, so nothing behind the shade reacts to them.
        shade.addListener(new ConsumeTouchListener());
        window.getParent().addActorBefore(window, shade);
    }

    public static void close() {
        if (shade != null) {
            shade.remove();
            shade = null;
        }
    }
}
