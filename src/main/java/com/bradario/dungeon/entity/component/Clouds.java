package com.bradario.dungeon.entity.component;

import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.bradario.dungeon.debug.Assets;
import com.bradario.dungeon.entity.maps.DungeonLevel;
import com.bradario.dungeon.pooling.GameStage;

/**
 * The sky layer behind the level: the named region stretched over the world, drifting slowly
 * sideways and wrapping around.
 */
public class Clouds extends DungeonLevel {
    private static final float SPEED = 10f;
    private final Image image;

    public Clouds(String groundName) {
        image = new Image(Assets.findRegionOrTexture(groundName));
        image.setName(groundName);
        // Twice the world wide, so that it covers the screen wherever it is in its drift.
        image.setSize(GameStage.worldWidth * 2, GameStage.worldHeight);
    }

    @Override
    public Actor getActor() {
        return image;
    }

    @Override
    public void update(float delta) {
        float x = image.getX() - SPEED * delta;
        // With a world 800 wide the image is 1600 wide and jumps back once x passes -800. At 10
        // per second that is every 80 seconds.
        image.setX(x < -image.getWidth() / 2 ? 0 : x);
    }
}
