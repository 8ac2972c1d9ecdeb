/*
 * Runs GameCore in a real lwjgl3 window on a daemon thread named "gl", and checks rendering,
 * assets, effects, sound, physics and a few utilities against it. startApp blocks until the
 * application's create() has loaded the data, built and created the core, and finished loading
 * assets, which it signals through the started future. stopApp disposes the core, exits, and joins
 * the thread. Tests hand GL work to onGl, which posts it to the render thread and waits for the
 * result. Inside that work, frames() calls update then render directly, so the time a test sees is
 * exactly the deltas it passes in.
 */
package com.bradario.dungeon.engine;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertThrows;
import static org.junit.Assert.assertTrue;

import com.badlogic.gdx.ApplicationAdapter;
import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.audio.Music;
import com.badlogic.gdx.audio.Sound;
import com.badlogic.gdx.backends.lwjgl3.Lwjgl3Application;
import com.badlogic.gdx.backends.lwjgl3.Lwjgl3ApplicationConfiguration;
import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.Pixmap;
import com.badlogic.gdx.files.FileHandle;
import com.badlogic.gdx.graphics.Texture;
import com.badlogic.gdx.graphics.g2d.Batch;
import com.badlogic.gdx.graphics.g2d.TextureAtlas;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.graphics.glutils.ShaderProgram;
import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.physics.box2d.Body;
import com.badlogic.gdx.physics.box2d.BodyDef;
import com.badlogic.gdx.scenes.scene2d.Stage;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.utils.ObjectMap;
import com.badlogic.gdx.utils.ScreenUtils;
import com.bradario.dungeon.data.DataLoader;
import com.bradario.dungeon.debug.Asset;
import com.bradario.dungeon.debug.Assets;
import com.bradario.dungeon.debug.GameCore;
import com.bradario.dungeon.debug.GameObject;
import com.bradario.dungeon.debug.ShaderColorEffect;
import com.bradario.dungeon.debug.SoundManager;
import com.bradario.dungeon.game.AssetPaths;
import com.bradario.dungeon.game.BloodEffect;
import com.bradario.dungeon.game.PoofEffect;
import com.bradario.dungeon.physics.BodyBuilder;
import com.bradario.dungeon.physics.ColliderSet;
import com.bradario.dungeon.physics.LaserFactory;
import com.bradario.dungeon.physics.PhysicsWorld;
import com.bradario.dungeon.pooling.DrawOrderList;
import com.bradario.dungeon.pooling.NinePatchActor;
import com.bradario.dungeon.pooling.Pools;
import com.bradario.dungeon.pooling.SkeletonActor;
import com.bradario.dungeon.pooling.Timer;
import com.bradario.dungeon.util.BitFlags;
import com.bradario.dungeon.util.ZipUtils;
import com.esotericsoftware.spine.Bone;
import com.esotericsoftware.spine.Skeleton;
import com.esotericsoftware.spine.SkeletonData;
import com.esotericsoftware.spine.SkeletonJson;

import java.io.ByteArrayInputStream;
import java.io.InputStream;
import java.lang.reflect.Field;
import java.lang.reflect.Modifier;
import java.lang.reflect.Proxy;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.concurrent.Callable;
import java.util.concurrent.CompletableFuture;
import java.util.concurrent.TimeUnit;
import java.util.zip.DataFormatException;
import java.util.zip.Deflater;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;

/** GameCore on a real GL context (lwjgl3; under xvfb-run -a where there is no display). */
public class EngineTest {
    /**
     * Completed at the end of create(). startApp waits on it for up to 60 s.
     */
    private static final CompletableFuture<Void> started = new CompletableFuture<>();
    private static GameCore core;
    private static Thread thread;

    @BeforeClass
    public static void startApp() throws Exception {
        // The Lwjgl3Application constructor runs the application loop and returns only on exit, so
        // it needs its own thread while the test thread waits.
        thread = new Thread(() -> {
            Lwjgl3ApplicationConfiguration config = new Lwjgl3ApplicationConfiguration();
            config.setWindowedMode(320, 240);
            new Lwjgl3Application(new ApplicationAdapter() {
                @Override
                public void create() {
                    // With pedantic off, a shader that is given an absent uniform or attribute
                    // does not throw.
                    ShaderProgram.pedantic = false;
                    DataLoader.load();
                    core = new GameCore();
                    core.create();
                    // Blocks until every queued asset has loaded, so the tests can read assets
                    // immediately.
                    Assets.getManager().finishLoading();
                    started.complete(null);
                }
            }, config);
        }, "gl");
        // A daemon thread does not keep the JVM alive if the loop never ends.
        thread.setDaemon(true);
        thread.start();
        // If create() does not finish within 60 s, get throws and the whole class fails at setup.
        started.get(60, TimeUnit.SECONDS);
    }

    @AfterClass
    public static void stopApp() throws Exception {
        onGl(() -> {
            core.dispose();
            Gdx.app.exit();
            return null;
        });
        // the window and GLFW are gone before the next test class opens its own
        thread.join(30000);
    }

    /**
     * An exception thrown by the task, including an assertion error, completes the future
     * exceptionally. get then rethrows it wrapped in an ExecutionException, so assertions made
     * inside onGl still fail the test.
     */
    private static <T> T onGl(Callable<T> task) throws Exception {
        CompletableFuture<T> result = new CompletableFuture<>();
        Gdx.app.postRunnable(() -> {
            try { result.complete(task.call()); } catch (Throwable t) { result.completeExceptionally(t); }
        });
        return result.get(60, TimeUnit.SECONDS);
    }

    /**
     * Drives the core without the application loop, so it must run on the GL thread, for example
     * inside onGl.
     */
    private static void frames(int count, float delta) {
        for (int i = 0; i < count; i++) {
            core.update(delta);
            core.render();
        }
    }

    /**
     * A 1×1 pixmap of one colour is stretched to a 100×100 square placed at (x, 0).
     */
    private static Image square(Stage stage, Color color, float x) {
        Pixmap pixmap = new Pixmap(1, 1, Pixmap.Format.RGBA8888);
        pixmap.setColor(color);
        pixmap.fill();
        Image image = new Image(new Texture(pixmap));
        image.setBounds(x, 0, 100, 100);
        stage.addActor(image);
        return image;
    }

    /** The colour on screen at world (x, 50) of the stage. */
    private static int pixel(Stage stage, float x) {
        // Projects the world point into screen pixels, then reads back that single pixel from the
        // framebuffer.
        Vector2 screen = stage.getViewport().project(new Vector2(x, 50));
        byte[] rgba = ScreenUtils.getFrameBufferPixels((int) screen.x, (int) screen.y, 1, 1, false);
        // Packs the R, G and B bytes into 0xRRGGBB and drops alpha. The & 0xff masks stop sign
        // extension, so a red pixel with bytes ff 00 00 ff becomes 0xff0000.
        return ((rgba[0] & 0xff) << 16) | ((rgba[1] & 0xff) << 8) | (rgba[2] & 0xff);
    }

    @Test
    public void framesDrawEveryStageIncludingTheOverlay() throws Exception {
        int[] seen = onGl(() -> {
            Image back = square(core.stageBack, Color.RED, 0);
            Image mid = square(core.stageMid, Color.GREEN, 200);
            Image front = square(core.stageFront, Color.BLUE, 400);
            frames(3, 1 / 60f);
            // Each sample sits at the middle of its own square: red spans 0–100, green 200–300,
            // blue 400–500. The fourth sample, at 650 on the back stage, lands where no square was
            // placed and must show the black background.
            int[] px = {pixel(core.stageBack, 50), pixel(core.stageMid, 250), pixel(core.stageFront, 450), pixel(core.stageBack, 650)};
            // The squares are removed so that later tests draw on empty stages.
            back.remove();
            mid.remove();
            front.remove();
            return px;
        });
        assertEquals(0xff0000, seen[0]);
        assertEquals(0x00ff00, seen[1]);
        assertEquals(0x0000ff, seen[2]);
        assertEquals(0x000000, seen[3]);
    }

    @Test
    public void overlayTextIsRefreshedOnTheHalfSecondTick() throws Exception {
        String text = onGl(() -> {
            GameCore.showDebugText = true;
            Field field = GameCore.class.getDeclaredField("debugText");
            field.setAccessible(true);
            StringBuilder debugText = (StringBuilder) field.get(core);
            // A 0.6 s frame crosses the half-second tick, and the short frame after it settles the
            // timer.
            frames(1, 0.6f);
            frames(1, 0.01f);
            // the tick has just run: the next one is due 0.5 s on
            debugText.setLength(0);
            // Two 0.2 s frames reach 0.4 s, which is short of the next tick, so the text stays
            // empty. Two more reach 0.8 s, which is past it, so the text is rebuilt.
            frames(2, 0.2f);
            String before = debugText.toString();
            frames(2, 0.2f);
            GameCore.showDebugText = false;
            return before + "|" + debugText;
        });
        // A leading "|" shows that nothing was written before the tick.
        assertTrue(text, text.startsWith("|"));
        assertTrue(text, text.contains("*bodies: "));
        assertTrue(text, text.contains("*go count: "));
    }

    @Test
    public void everyAssetTheCodeNamesLoads() throws Exception {
        onGl(() -> {
            // Every entry of the Asset enum must already have been loaded by finishLoading in
            // startApp.
            for (Asset asset : Asset.values()) {
                assertTrue(asset.toString(), Assets.getManager().isLoaded(asset.descriptor.fileName));
            }
            assertTrue(Assets.getAsset(ShaderProgram.class, AssetPaths.rainbowFragShader).isCompiled());
            assertNotNull(ShaderColorEffect.obtain(Color.RED).getShader());
            for (Field field : AssetPaths.class.getFields()) {
                // Only public static String fields ending in .mp3 are checked. Paths under the
                // music directory load as Music, paths under the sound directory load as Sound,
                // and any other .mp3 is skipped.
                if (!Modifier.isStatic(field.getModifiers()) || field.getType() != String.class) continue;
                String path = (String) field.get(null);
                if (!path.endsWith(".mp3")) continue;
                if (path.startsWith(AssetPaths.musicDir)) assertNotNull(path, Assets.loadAndGet(path, Music.class));
                else if (path.startsWith(AssetPaths.soundDir)) assertNotNull(path, Assets.loadAndGet(path, Sound.class));
            }
            for (String skeleton : new String[]{"poof", "blood"}) {
                assertNotNull(Assets.loadAndGet(AssetPaths.fxDir + skeleton + ".json", SkeletonData.class));
            }
            return null;
        });
    }

    @Test
    public void effectSkeletonsPlayTheirAnimationAndRemoveThemselvesWhenDone() throws Exception {
        onGl(() -> {
            PoofEffect poof = PoofEffect.obtain(100, 100);
            BloodEffect blood = BloodEffect.obtain(200, 100);
            assertTrue(poof.isTrackPlaying("fx"));
            assertSame(core.stageBack, poof.getStage());
            // After 0.2 s the blood effect is still playing on the back stage. After a further 0.3
            // s, 0.5 s in total, both effects have removed themselves.
            frames(2, 0.1f);
            assertSame(core.stageBack, blood.getStage());
            frames(3, 0.1f);
            assertNull(poof.getStage());
            assertNull(blood.getStage());
            poof.remove();
            // back in their pools, each to be handed out once, a second remove notwithstanding
            assertSame(poof, Pools.obtain(PoofEffect.class));
            assertSame(blood, Pools.obtain(BloodEffect.class));
            // Only one PoofEffect went back to its pool, so a second obtain returns null.
            assertNull(Pools.obtain(PoofEffect.class));

            // A skeleton with no shader of its own keeps the batch's, and a tinted bar its colour.
            ShaderProgram custom = ShaderColorEffect.obtain(Color.RED).getShader();
            SkeletonActor plain = new SkeletonActor().load(AssetPaths.fxDir + "poof");
            NinePatchActor bar = new NinePatchActor("wave_bar", 1, 1, 1, 1, 100, 10);
            bar.setColor(Color.GREEN);
            bar.scaleTo(1, 1);
            Batch batch = core.stageBack.getBatch();
            // The custom shader is set before begin, so any draw that swaps shaders without
            // restoring them would leave a different one on the batch.
            batch.setShader(custom);
            batch.begin();
            plain.draw(batch, 1);
            bar.draw(batch, 1);
            ShaderProgram kept = batch.getShader();
            // The colour is copied so the value checked is the one the batch held before end.
            Color after = batch.getColor().cpy();
            batch.end();
            // The default shader is restored so that later tests draw normally.
            batch.setShader(null);
            assertSame(custom, kept);
            // The bar's green tint must not be left on the batch after it draws.
            assertEquals(Color.WHITE, after);
            return null;
        });
    }

    @Test
    public void objectsAreFoundByNameAndTimeScalingAppliesOnce() throws Exception {
        onGl(() -> {
            GameObject probe = GameObject.create("probe");
            // The name is built at runtime, so the lookup has to match by content rather than by
            // the same string instance.
            assertSame(probe, GameObject.findByName(new StringBuilder("pro").append("be").toString()));
            probe.markForRemoval();
            core.timeMultiplier = 2;
            frames(1, 0.1f);
            // A 0.1 s frame at multiplier 2 should scale to 0.2. A value of 0.4 would mean the
            // multiplier was applied twice.
            float scaled = core.getScaledDelta();
            core.timeMultiplier = 1;
            frames(1, 1 / 60f);
            assertEquals(0.2f, scaled, 1e-6f);
            // A jump solved from a positive speed limit ends.
            assertNotNull(LaserFactory.calculateJump(0, 500, 30, 0.5f));
            return null;
        });
    }

    @SuppressWarnings("unchecked")
    @Test
    public void aLoopPlaysOnceAndAStoppedLoopStaysStoppedThroughPauseAndResume() throws Exception {
        List<String> calls = new ArrayList<>();
        // A proxy Sound that records each method called. It returns 1 for methods returning long,
        // such as loop's sound id, and null for all others.
        Sound sound = (Sound) Proxy.newProxyInstance(Sound.class.getClassLoader(), new Class[]{Sound.class}, (p, m, a) -> {
            calls.add(m.getName());
            return m.getReturnType() == long.class ? 1L : null;
        });
        // The audio flag is static, so its old value is saved here and restored below.
        boolean audio = GameCore.audioEnabled;
        GameCore.audioEnabled = true;
        SoundManager sounds = core.sounds;
        // The manager's private map is reached by reflection so that the proxy can be registered
        // under "boss".
        Field map = SoundManager.class.getDeclaredField("sounds");
        map.setAccessible(true);
        ((ObjectMap<String, Sound>) map.get(sounds)).put("boss", sound);
        sounds.playSound("boss", true);
        assertEquals(List.of("loop"), calls);
        // After the stop, pause and resume must not add any call. The only record so far is the
        // single loop.
        sounds.stopLoop("boss");
        sounds.pauseAll();
        sounds.resumeAll();
        GameCore.audioEnabled = audio;
        assertEquals(List.of("loop", "stop"), calls);
    }

    @Test(timeout = 10000)
    public void timerFlagsAndInflateRules() throws Exception {
        int[] finished = {0};
        Timer timer = new Timer(1, new Timer.Callback() {
            @Override
            public void onFinish() {
                finished[0]++;
            }
        });
        // The 1 s timer is finished by hand at its halfway point. The update that follows must not
        // fire the callback a second time.
        timer.update(0.5f);
        timer.finish();
        timer.update(0.1f);
        assertEquals("finished early, once", 1, finished[0]);

        // Merging ORs the bits, so 0011 | 1001 gives 1011.
        BitFlags flags = new BitFlags(0b0011);
        flags.mergeFlags(new BitFlags(0b1001));
        assertEquals(0b1011, flags.flags);
        flags.mergeFlags(new BitFlags(0x80));
        // Adding 0x80 gives 0x8B. The set high bit makes the byte negative, so the expected value
        // is cast to byte as well.
        assertEquals((byte) 0x8B, flags.flags);

        byte[] data = "hello hello hello hello".getBytes();
        // A default Deflater produces a complete zlib stream. The 100-byte buffer holds the packed
        // form of the 23 input bytes.
        Deflater deflater = new Deflater();
        deflater.setInput(data);
        deflater.finish();
        byte[] packed = new byte[100];
        int length = deflater.deflate(packed);
        assertArrayEquals(data, ZipUtils.inflate(Arrays.copyOf(packed, length)));
        // Half of the packed stream is not a complete input, and inflating it must throw. The 10 s
        // timeout fails the test instead of letting it hang.
        assertThrows(DataFormatException.class, () -> ZipUtils.inflate(Arrays.copyOf(packed, length / 2)));
    }

    @Test
    public void pauseHoldsPhysicsAndResumeGoesOn() throws Exception {
        float[] y = onGl(() -> {
            Body body = BodyBuilder.create().setBodyType(BodyDef.BodyType.DynamicBody).build();
            body.setTransform(new Vector2(0, 100), 0);
            core.pause();
            // Five 0.05 s frames while paused must leave the body at exactly y 100.
            frames(5, 0.05f);
            float paused = body.getPosition().y;
            core.resume();
            // Another 0.25 s after resume must carry it below 99.
            frames(5, 0.05f);
            float resumed = body.getPosition().y;
            // The body is destroyed so that it does not touch later physics tests.
            body.getWorld().destroyBody(body);
            return new float[]{paused, resumed};
        });
        assertEquals(100, y[0], 0);
        assertTrue(y[1] < 99);
        assertFalse(core.paused);
    }

    /**
     * Root, then a body bone at y 300, then a head 60 above it at y 360. Each of the two slots
     * holds a 40×40 box attachment.
     */
    private static final String RAGDOLL = "{\"bones\":[{\"name\":\"root\"},{\"name\":\"body\",\"parent\":\"root\",\"y\":300},"
            + "{\"name\":\"head\",\"parent\":\"body\",\"y\":60}],"
            + "\"slots\":[{\"name\":\"body\",\"bone\":\"body\",\"attachment\":\"box\"},{\"name\":\"head\",\"bone\":\"head\",\"attachment\":\"box\"}],"
            + "\"skins\":[{\"name\":\"default\",\"attachments\":{\"body\":{\"box\":{\"width\":40,\"height\":40}},"
            + "\"head\":{\"box\":{\"width\":40,\"height\":40}}}}]}";

    @Test
    public void slotCollidersAreJointedAndFallAsARagdoll() throws Exception {
        onGl(() -> {
            // A single 1×1 region named "box" lets the JSON's attachments resolve.
            TextureAtlas atlas = new TextureAtlas();
            atlas.addRegion("box", new TextureRegion(new Texture(new Pixmap(1, 1, Pixmap.Format.RGBA8888))));
            // The handle's read is overridden to serve the JSON string, so no file is needed.
            Skeleton skeleton = new Skeleton(new SkeletonJson(atlas).readSkeletonData(new FileHandle("ragdoll.json") {
                @Override
                public InputStream read() {
                    return new ByteArrayInputStream(RAGDOLL.getBytes());
                }
            }));
            // The joint count is taken first, so only joints created by this collider set are
            // counted.
            int joints = PhysicsWorld.instance.world.getJointCount();
            ColliderSet colliders = new ColliderSet("skeletons/ragdoll", skeleton, false, (short) 1, (short) 0, (short) 1, (short) 0);

            assertEquals(2, colliders.getColliders().size);
            assertTrue(colliders.getColliders().get(1).isHead);
            assertEquals(joints + 1, PhysicsWorld.instance.world.getJointCount());
            // A level ray at y 300 crosses the body's height but stays below the head at 360, so
            // there is exactly one hit.
            assertEquals(1, colliders.raycast(new Vector2(-100, 300), new Vector2(100, 300)).size);
            // Straight down through both: the head first, then the body, each its own hit.
            DrawOrderList hits = colliders.raycast(new Vector2(0, 500), new Vector2(0, 200));
            assertEquals(2, hits.size);
            assertTrue(hits.get(0).value.isHead);
            assertFalse(hits.get(1).value.isHead);

            colliders.setDynamic(true);
            // Ten 0.05 s frames give 0.5 s of falling.
            frames(10, 0.05f);
            // Colliders are updated and world transforms recomputed before the bones' world
            // positions are read.
            colliders.update();
            skeleton.updateWorldTransform();
            Bone head = skeleton.findBone("head");
            // The body has fallen more than 10 below its start at 300. Meanwhile the head stays 60
            // above it, within 2, because the joint holds the two together.
            assertTrue(skeleton.findBone("body").getWorldY() < 290);
            assertEquals(60, head.getWorldY() - skeleton.findBone("body").getWorldY(), 2);
            colliders.dispose();
            return null;
        });
    }
}
