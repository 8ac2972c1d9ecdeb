/*
 * A screen that shows a full-screen background image while render advances a ProgressLoader once
 * per frame. The texture is created in show and disposed in hide, along with clearing the stage,
 * so hide expects show to have run first.
 */
package com.bradario.dungeon.screens;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.ScreenAdapter;
import com.badlogic.gdx.graphics.Texture;
import com.bradario.dungeon.game.loading.ProgressLoader;
import com.bradario.dungeon.scene.ui.factory.UiFactory;
import com.bradario.dungeon.pooling.GameStage;
import com.bradario.dungeon.pooling.SpriteImage;

public class LoadScreen extends ScreenAdapter {
    private static String BACKGROUND_FILE = "loadscreen.png";

    private GameStage stage;
    private Texture texture;
    private ProgressLoader loader;

    public LoadScreen(GameStage stage, ProgressLoader loader) {
        this.stage = stage;
        this.loader = loader;
    }

    @Override
    public void hide() {
        stage.clear();
        texture.dispose();
    }

    @Override
    public void render(float delta) {
        loader.update(delta);
    }

    @Override
    public void show() {
        texture = new Texture(Gdx.files.internal(BACKGROUND_FILE));
        // Linear filtering smooths the image when it is scaled to the world size.
        texture.setFilter(Texture.TextureFilter.Linear, Texture.TextureFilter.Linear);

        SpriteImage loadscreen = new SpriteImage(texture);
        stage.addActor(loadscreen);
        loadscreen.scaleToFit(GameStage.worldWidth, GameStage.worldWidth);

        UiFactory.fillScreen(loadscreen);
    }
}
