/*
 * Runs the game loop around three layered stages, a physics world and shared renderers, fonts and
 * sounds, plus static flags that the debug listeners toggle. create builds all of these objects,
 * so it must run before update, render, resize or dispose, which all use them. Each frame, update
 * advances the stages, physics and game objects by a delta scaled by timeMultiplier. render then
 * draws the back stage, the middle stage and the optional front stage in that order, followed by
 * late updates and the debug overlays. A half-second timer refreshes the debug text, and reset,
 * dispose and clearCaches tear down the shared object and pool state.
 */
package com.bradario.dungeon.debug;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.Input;
import com.badlogic.gdx.InputMultiplexer;
import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.GL20;
import com.badlogic.gdx.graphics.Texture;
import com.badlogic.gdx.graphics.g2d.Batch;
import com.badlogic.gdx.graphics.g2d.BitmapFont;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.graphics.glutils.ShapeRenderer;
import com.badlogic.gdx.maps.tiled.renderers.OrthogonalTiledMapRenderer;
import com.badlogic.gdx.math.Vector2;
import com.bradario.dungeon.game.files.FileListing;
import com.bradario.dungeon.game.scene.SceneLayers;
import com.bradario.dungeon.game.state.SharedState;
import com.bradario.dungeon.physics.PhysicsDebugRenderer;
import com.bradario.dungeon.physics.PhysicsWorld;
import com.bradario.dungeon.pooling.GameStage;
import com.bradario.dungeon.pooling.Pools;
import com.bradario.dungeon.pooling.Timer;
import com.esotericsoftware.spine.SkeletonRenderer;

public class GameCore {
    public static GameCore instance;
    /**
     * This static flag is separate from the instance's paused field. isPaused and isRunning read
     * this one, and renderDebug draws only while it is false.
     */
    public static boolean running = true;

    public static boolean showOverlay = false;
    public static boolean showDebugText = false;
    public static boolean showExtraDebug = false;
    public static boolean showShapes = false;
    public static boolean showVerboseDebug = false;

    public static boolean showPhysicsDebug = false;
    public static boolean showRagdoll = false;
    public static boolean audioEnabled = true;
    public static boolean debugMode = false;
    public static boolean godMode = false;
    public static boolean statCompareEnabled = false;
    public static boolean extendedStatsEnabled = false;
    public static boolean captureEnabled = false;
    public static boolean enabledByDefault = true;
    public static boolean enabledOnDemand = false;

    /**
     * An aspect ratio at or below aspectLimit counts as narrow and uses narrowScale for the world
     * and view sizes; any other ratio uses wideScale.
     */
    public static float aspectLimit = 1.6f;
    public static float narrowScale = 1.2f;
    public static float wideScale = 1.0f;

    public static Vector2 gravity = new Vector2(0, -30);

    // font
    private static String fontPath = "font/intro_font.fnt";
    // debug
    private BitmapFont debugFont;
    public BitmapFont uiFont;
    public ShapeRenderer shapeRenderer;
    PhysicsDebugRenderer debugRenderer;
    public OrthogonalTiledMapRenderer mapRenderer;
    // manager
    private Assets manager;

    // This will be our stages for rendering game objects
    public GameStage stageBack;
    public GameStage stageMid;
    public GameStage stageFront;

    private PhysicsWorld world;

    public float scaledDelta = 0;
    public float timeMultiplier = 1;
    /**
     * Computed once at construction, which needs Gdx.graphics to be ready. It must stay above
     * worldSize and viewSize because their initializers read it. A 1280x800 window has ratio 1.6,
     * so it is narrow and gives a 960x2040 world with a 960x960 view; a 1920x1080 window keeps
     * 800x1700.
     */
    private float baseScale = currentScale();

    // size of world
    private Vector2 worldSize = new Vector2(800, 1700).scl(baseScale);

    // size of view of the world
    private Vector2 viewSize = new Vector2(800, 800).scl(baseScale);

    public boolean paused = false;

    public SkeletonRenderer skeletonRenderer = new SkeletonRenderer();

    public SoundManager sounds = new SoundManager();

    private StringBuilder fpsText = new StringBuilder(10);
    private StringBuilder debugText = new StringBuilder(1000);
    /**
     * Driven by the unscaled delta, so the debug text refreshes every half second of real time
     * whatever timeMultiplier is.
     */
    private Timer tickTimer = new Timer(0.5f, new TickListener(this));

    public static boolean isNarrow() {
        return aspectRatio() <= aspectLimit;
    }

    public static float aspectRatio() {
        return (float) Gdx.graphics.getWidth() / Gdx.graphics.getHeight();
    }

    public static boolean isPaused() {
        return !running;
    }

    public static boolean isRunning() {
        return running;
    }

    private static float currentScale() {
        return isNarrow() ? narrowScale : wideScale;
    }

    /**
     * Called at the start of update, so an ENTER press takes effect in the same frame.
     */
    private void handleInput() {
        if (Gdx.input.isKeyJustPressed(Input.Keys.ENTER)) {
            paused = !paused;
        }
    }

    /**
     * Shapes and physics bodies use the back stage's projection. Text uses the front stage's
     * batch, which is begun and ended even when no text is drawn.
     */
    private void renderDebug() {
        if (isPaused()) {
            // draw shapes
            Batch batch = stageBack.getBatch();
            if (showShapes) {
                shapeRenderer.setProjectionMatrix(batch.getProjectionMatrix());
                shapeRenderer.begin(ShapeRenderer.ShapeType.Line);
                GameObject.debugRenderAll(shapeRenderer);
                shapeRenderer.end();
            }

            // draw physics bodies
            if (showPhysicsDebug) {
                debugRenderer.render(batch.getProjectionMatrix(), PhysicsWorld.pixelsPerMeter, world.world);
            }

            //draw text
            batch = stageFront.getBatch();
            batch.begin();
            if (showDebugText) {
                // Drawn at three quarters of the world width and 10 units below the top edge.
                debugFont.draw(batch, debugText, GameStage.worldWidth * 0.75f, GameStage.worldHeight - 10);
            }
            batch.end();
        }
    }

    /**
     * The tick timer runs this. The FPS string updates only while the static running flag is
     * false. The info text is rebuilt from the physics world, game objects and pools only while
     * showDebugText is set.
     */
    final void updateDebugText() {
        if (isPaused()) {
            fpsText.setLength(0);
            fpsText.append(Gdx.graphics.getFramesPerSecond());
        }

        if (showDebugText) {
            debugText.setLength(0);
            debugText.append(world.getInfo());
            debugText.append(GameObject.debugInfo());
            debugText.append(Pools.debugInfo());
        }
    }

    /**
     * Clears game objects, the back and middle stages, file listings and pools, and stops all
     * sounds; the front stage is left as it is.
     */
    public void reset() {
        GameObject.resetAll();
        stageBack.clear();
        stageMid.clear();

        FileListing.clear();
        Pools.clearAll();
        SoundManager.getInstance().stopAllSounds();
    }

    /**
     * Returns effective frame delta.
     */
    public float getScaledDelta() {
        // update has already applied the multiplier.
        return scaledDelta;
    }

    public void create() {
        // Assigned before the rest of setup, so anything built below can already reach
        // GameCore.instance.
        instance = this;
        showOverlay = enabledByDefault;
        manager = new Assets();
        manager.init();

        stageBack = new GameStage(worldSize.x, viewSize.x, worldSize.y, viewSize.y);
        stageMid = new GameStage(worldSize.x, viewSize.x, worldSize.y, viewSize.y);
        stageFront = new GameStage(worldSize.x, viewSize.x, worldSize.y, viewSize.y);
        SceneLayers.INS = new SceneLayers(this);

        // The front stage gets input first, then the middle stage, then the back stage. The front
        // stage still receives input while showOverlay keeps it from being drawn.
        Gdx.input.setInputProcessor(new InputMultiplexer(stageFront, stageMid, stageBack));
        world = PhysicsWorld.instance;
        world.createWorld(gravity, true);
        world.world.setContactListener(new ContactHandler());

        debugFont = new BitmapFont();
        debugFont.setColor(Color.YELLOW);
        uiFont = new BitmapFont(Gdx.files.internal(fontPath));
        // Linear filtering on each font page texture smooths the UI font when it is scaled.
        for (TextureRegion region : uiFont.getRegions()) {
            region.getTexture().setFilter(Texture.TextureFilter.Linear, Texture.TextureFilter.Linear);
        }

        shapeRenderer = new ShapeRenderer();
        shapeRenderer.setAutoShapeType(true);
        debugRenderer = new PhysicsDebugRenderer(true, true, false,
                true, false, true);

        mapRenderer = new OrthogonalTiledMapRenderer(null);

        // Only sets the clear color; the glClear call in render applies it each frame.
        clearScreen(Color.BLACK);
    }

    public void render() {
        Gdx.gl.glClear(GL20.GL_COLOR_BUFFER_BIT);
        stageBack.draw();
        stageMid.draw();
        if (showOverlay) {
            stageFront.draw();
        }
        // Runs after all stages are drawn, and debug drawing comes last so it appears on top.
        GameObject.lateUpdateAll();
        renderDebug();
    }

    public void dispose() {
        sounds.release();
        GameObject.releaseAll();

        // The contact listener is detached before the world is disposed, and input is unhooked
        // after the stages that handled it are disposed.
        PhysicsWorld.instance.world.setContactListener(null);
        stageBack.dispose();
        stageMid.dispose();
        stageFront.dispose();
        Gdx.input.setInputProcessor(null);
        world.dispose();
        manager.dispose();
        debugFont.dispose();
        uiFont.dispose();
        shapeRenderer.dispose();
        debugRenderer.dispose();

        mapRenderer.dispose();
    }

    /**
     * Sets the pause flag and also suspends game objects and sounds; resume reverses all three.
     */
    public void pause() {
        paused = true;
        GameObject.suspendAll();
        sounds.pauseAll();
    }

    public void resume() {
        paused = false;
        GameObject.resumeAll();
        sounds.resumeAll();
    }

    public void update(float delta) {
        // For example, a delta of 0.016 with multiplier 1.5 gives 0.024.
        scaledDelta = delta * timeMultiplier;
        handleInput();
        if (showOverlay) {
            stageFront.act(scaledDelta);
        }
        stageMid.act(scaledDelta);

        // The front and middle stages have already acted, so the UI keeps responding while
        // physics, the back stage, game objects and the tick timer stand still.
        if (paused) return;

        // Physics advances by twice the scaled delta, which is 0.048 in the example above.
        world.step(scaledDelta * 2f, 2, 1);
        stageBack.act(scaledDelta);
        GameObject.tickAll(scaledDelta);
        GameObject.updateAll(scaledDelta);

        tickTimer.update(delta);
    }

    /**
     * Only the stages are resized; worldSize, viewSize and the scale chosen at construction stay
     * as they were.
     */
    public void resize(int width, int height) {
        stageBack.resize(width, height);
        stageMid.resize(width, height);
        stageFront.resize(width, height);
    }

    public void clearScreen(Color color) {
        Gdx.gl.glClearColor(color.r, color.g, color.b, color.a);
    }

    /**
     * Does nothing before create has set instance. Otherwise it drops every tracked game object,
     * every pool and the shared state.
     */
    public static void clearCaches() {
        if (GameCore.instance == null) return;
        GameObject.objects.clear();
        Pools.pools.clear();
        SharedState.current = null;
    }
}
