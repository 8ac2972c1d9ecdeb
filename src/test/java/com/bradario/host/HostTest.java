/*
 * Starts the Probe activity through Robolectric, whose onCreate hands a Frames listener to
 * initialize. It then polls with Launch.idleUntil until frames have been drawn, and checks the
 * drawing thread, a pixel read back from the frame buffer and the listener that Gdx.app reports.
 * Next it drives the activity through pause and resume and asks the app to exit from a runnable
 * posted through Gdx.app. It expects disposal, the activity finishing and exactly one extra pause,
 * and a later pause, stop and destroy must add no more. The fields of Frames are volatile or
 * atomic because the listener's thread writes them while the test thread reads them.
 */
package com.bradario.host;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.os.Bundle;

import com.badlogic.gdx.ApplicationAdapter;
import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.GL20;
import com.badlogic.gdx.graphics.Pixmap;
import com.badlogic.gdx.graphics.Texture;
import com.badlogic.gdx.graphics.g2d.SpriteBatch;
import com.badlogic.gdx.backends.android.AndroidApplication;
import com.badlogic.gdx.backends.android.AndroidApplicationConfiguration;
import com.badlogic.gdx.utils.ScreenUtils;

import java.util.concurrent.atomic.AtomicInteger;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

/** The host: an AndroidApplication runs its listener on the lwjgl3 GL thread and passes its lifecycle on. */
@RunWith(RobolectricTestRunner.class)
public class HostTest {

    public static class Probe extends AndroidApplication {
        final Frames frames = new Frames();

        @Override
        protected void onCreate(Bundle savedInstanceState) {
            super.onCreate(savedInstanceState);
            initialize(frames, new AndroidApplicationConfiguration());
        }
    }

    static class Frames extends ApplicationAdapter {
        volatile Thread glThread;
        volatile int pixel;
        final AtomicInteger frames = new AtomicInteger(), pauses = new AtomicInteger(), resumes = new AtomicInteger();
        volatile boolean disposed;
        private SpriteBatch batch;
        private Texture red;

        @Override
        public void create() {
            // Kept so the test can confirm that create ran on a thread other than the test's own.
            glThread = Thread.currentThread();
            Pixmap pixmap = new Pixmap(1, 1, Pixmap.Format.RGBA8888);
            pixmap.setColor(Color.RED);
            pixmap.fill();
            red = new Texture(pixmap);
            // Texture(Pixmap) has already uploaded the pixels, so the pixmap can be freed here.
            pixmap.dispose();
            batch = new SpriteBatch();
        }

        @Override
        public void render() {
            ScreenUtils.clear(Color.BLUE);
            batch.begin();
            // The red square covers 0 to 40 on both axes, so the pixel read at (10, 10) lies
            // inside it and should be red over the blue clear.
            batch.draw(red, 0, 0, 40, 40);
            batch.end();
            byte[] rgba = ScreenUtils.getFrameBufferPixels(10, 10, 1, 1, false);
            // The bytes are red, green and blue, packed as 0xRRGGBB; & 0xff turns each signed byte
            // into 0..255 before the shift. A red pixel gives 0xff0000.
            pixel = ((rgba[0] & 0xff) << 16) | ((rgba[1] & 0xff) << 8) | (rgba[2] & 0xff);
            Gdx.gl.glClear(GL20.GL_DEPTH_BUFFER_BIT);
            frames.incrementAndGet();
        }

        @Override
        public void pause() {
            pauses.incrementAndGet();
        }

        @Override
        public void resume() {
            resumes.incrementAndGet();
        }

        @Override
        public void dispose() {
            batch.dispose();
            red.dispose();
            disposed = true;
        }
    }

    @Test(timeout = 60000)
    public void runsTheListenerOnTheGlThreadThroughTheActivityLifecycle() throws Exception {
        ActivityController<Probe> controller = Robolectric.buildActivity(Probe.class).setup();
        Probe activity = controller.get();
        Frames game = (Frames) activity.getApplicationListener();
        // Waiting for three frames ensures render has written pixel at least once.
        assertTrue(Launch.idleUntil(() -> game.frames.get() >= 3, 30000));
        assertNotSame(Thread.currentThread(), game.glThread);
        assertEquals(0xff0000, game.pixel);
        assertSame(game, Gdx.app.getApplicationListener());

        // The activity's onPause waits until the listener's pause has run, so the count can be
        // read at once. Resume is only posted, so it is polled.
        controller.pause();
        assertEquals(1, game.pauses.get());
        // This is the activity's second resume; the first one, during setup, passes nothing on to
        // the listener.
        controller.resume();
        assertTrue(Launch.idleUntil(() -> game.resumes.get() == 1, 5000));

        // closing the window disposes the game and finishes the activity, as the start waits for
        Gdx.app.postRunnable(Gdx.app::exit);
        assertTrue(Launch.idleUntil(activity::isFinishing, 10000));
        assertTrue(game.disposed);
        // Exiting pauses the listener before disposing it, which makes two pauses in all. The
        // later pause, stop and destroy add none, because the GL thread has ended and the listener
        // is already marked paused.
        assertEquals(2, game.pauses.get());
        controller.pause().stop().destroy();
        assertEquals(2, game.pauses.get());
    }
}
