/*
 * Hosts the main menu HUD. show enables screen navigation, refreshes the tasks, builds the
 * MainHud, passes it the level name given at construction, adds its menu to the middle stage,
 * plays menu music and resumes the core. render updates the HUD each frame, and hide disposes it,
 * resets the core and saves.
 */
package com.bradario.dungeon.screens;

import com.badlogic.gdx.ScreenAdapter;
import com.bradario.dungeon.debug.GameCore;
import com.bradario.dungeon.debug.SoundManager;
import com.bradario.dungeon.game.AssetPaths;
import com.bradario.dungeon.game.GameManager;
import com.bradario.dungeon.ui.menu.MainHud;
import com.bradario.dungeon.util.ScreenNavigator;

public class LoadingScreen extends ScreenAdapter {

    private MainHud loadingView;
    private String levelName;

    public LoadingScreen(String levelName) {
        this.levelName = levelName;
    }

    @Override
    public void hide() {
        loadingView.dispose();
        GameCore.instance.reset();
        GameManager.saveGame();
    }

    @Override
    public void render(float delta) {
        loadingView.update(delta);
    }

    @Override
    public void resume() {
        loadingView.onHide();
    }

    @Override
    public void show() {
        // DungeonScreen sets this same flag to false in its own show.
        ScreenNavigator.enabled = true;
        GameManager.getInstance().getTasks().update();
        loadingView = new MainHud();
        loadingView.initialize();
        loadingView.handleDeepLink(levelName);
        GameCore.instance.stageMid.addActor(loadingView.menu);
        SoundManager.getInstance().playMusic(AssetPaths.menuMusic);
        GameCore.instance.resume();
    }

}
