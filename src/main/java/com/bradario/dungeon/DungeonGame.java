/*
 * Top-level libGDX game that owns the shared GameCore and the save-dependent world. create clears
 * caches, builds the serializer and the core, and loads data. It then opens a screen whose
 * follow-up InitRunnable calls onLoaded, which reads the save, wires the volume listener, starts
 * the world only when the agreement is accepted, adds the debug menu, and opens either the start
 * screen or a screen named by the session id. The loaded flag gates starting the world on resume
 * and saving on pause.
 */
package com.bradario.dungeon;

import com.badlogic.gdx.Game;
import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.graphics.glutils.ShaderProgram;
import com.bradario.dungeon.data.DataLoader;
import com.bradario.dungeon.debug.DebugMenu;
import com.bradario.dungeon.debug.GameCore;
import com.bradario.dungeon.game.ForwardingListener;
import com.bradario.dungeon.game.GameManager;
import com.bradario.dungeon.lang.Translator;
import com.bradario.dungeon.storage.KryoSerializer;
import com.bradario.dungeon.storage.PrefsStorage;
import com.bradario.dungeon.game.world.World;
import com.bradario.dungeon.tutorial.Tutorial;
import com.bradario.dungeon.util.PlatformBridge;
import com.bradario.dungeon.util.ScreenNavigator;

import sdk.analytics.AnalyticsTracker;

public class DungeonGame extends Game {
    /**
     * Set in create; logDebug reads it to reach the debug menu.
     */
    public static DungeonGame instance;
    /**
     * True only after onLoaded, and only if the agreement was accepted. Until then resume does not
     * start the world and pause does not save.
     */
    public boolean loaded = false;
    private KryoSerializer serializer;
    private World world;
    private boolean isNewGame;
    private ForwardingListener volumeListener;
    private DebugMenu debugMenu;
    private GameCore core;
    private PlatformBridge platform;
    private String sessionId;

    public DungeonGame(PlatformBridge.PlatformServices services, String sessionId) {
        this.platform = new PlatformBridge(services);
        this.sessionId = sessionId;
    }

    /**
     * Does nothing until loading finishes, so a resume that arrives early never touches the world.
     */
    private void updateWorld() {
        if (loaded) {
            world.start();
        }
    }

    private void loadSave() {
        byte[] data = PrefsStorage.getInstance().load();
        // An empty save array marks a new game, which later opens the start screen instead of the
        // named screen.
        isNewGame = data.length == 0;
        if (!isNewGame) {
            GameManager.load(data);
            // Inside this branch isNewGame is always false, so this always records the session as
            // not the first.
            GameManager.getInstance().setFirstSession(isNewGame);
        }
    }

    /**
     * Runs after create() through InitRunnable; it needs core and its sounds and stages to
     * exist already.
     */
    final void onLoaded() {
        loadSave();

        GameManager gameManager = GameManager.getInstance();

        world = new World();

        // Bridges game manager events to the core's sounds. It is kept in a field so that dispose
        // can remove the same listener.
        volumeListener = new ForwardingListener(core.sounds);
        gameManager.addListener(volumeListener);

        // The game is loaded
        loaded = gameManager.isAgreementAccepted();
        updateWorld();

        // create a new translator for the current profile
        new Translator(gameManager);


        debugMenu = new DebugMenu();
        core.stageFront.addActor(debugMenu);

        AnalyticsTracker.setSessionId(sessionId);
        startSession(sessionId);

    }

    private void startSession(String sessionId) {
        if (isNewGame) {
            ScreenNavigator.openStartScreen();
        } else {
            ScreenNavigator.openNamedScreen(sessionId);
        }
    }

    private void disableShaderPedantry() {
        // With pedantic off, setting a uniform or attribute that a compiled shader lacks does not
        // throw.
        ShaderProgram.pedantic = false;
    }

    @Override
    public void create() {
        GameCore.clearCaches();

        // Set early so that logDebug and other static access can reach this game from this point
        // on.
        instance = this;
        serializer = new KryoSerializer();

        disableShaderPedantry();

        DataLoader.load();
        core = new GameCore();
        core.create();
                // Initialization is deferred: onLoaded runs only when the opened screen invokes
                // this runnable.
                ScreenNavigator.openScreenThen(new InitRunnable(this));
    }

    @Override
    public void dispose() {
        GameManager gameManager = GameManager.getInstance();
        // Removes the listener that onLoaded added; if onLoaded never ran, volumeListener is still
        // null here.
        gameManager.removeListener(volumeListener);

        core.dispose();
    }

    @Override
    public void pause() {
        super.pause();

        // Saves only once the game is loaded and tutorial step 1 has been reached, and stops the
        // world before saving.
        if (loaded && Tutorial.isStepReached(1)) {

                        world.stop();

                        GameManager.saveGame();
        }
    }

    @Override
    public void render() {
        float delta = Gdx.graphics.getDeltaTime();
        core.update(delta);
        core.render();
        // The core updates and draws before the active Screen renders.
        super.render();
    }

    @Override
    public void resize(int width, int height) {
        core.resize(width, height);
    }

    @Override
    public void resume() {
        super.resume();

        updateWorld();
    }

    public KryoSerializer getSerializer() {
        return serializer;
    }

    /**
     * Joins the arguments with trailing spaces, for example (1, "a") gives "1 a ", and logs them
     * to the console and to the debug menu if it exists.
     */
    public static void logDebug(Object ... objects){
        String log = "";
        for (Object o: objects){
            log += o + " ";
        }
        Gdx.app.log("log_one_gun", log);
        if (instance != null && instance.debugMenu != null){
            instance.debugMenu.log(log);
        }
    }
}
