package com.badlogic.gdx.backends.android;

import android.app.Activity;

import com.badlogic.gdx.Application;
import com.badlogic.gdx.ApplicationListener;
import com.badlogic.gdx.Files;
import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.backends.lwjgl3.Lwjgl3Application;
import com.badlogic.gdx.backends.lwjgl3.Lwjgl3ApplicationConfiguration;

import java.io.File;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;

/**
 * Stand-in for libGDX's Android backend (gdx-backend-android) AndroidApplication, for the host
 * here (Robolectric, no GLES surface): an Activity whose initialize() runs the listener on
 * gdx-backend-lwjgl3 in a desktop window that Mesa draws (under Xvfb where there is no display),
 * 854x480, a landscape phone's shape, as the game's aspect rule and viewport are made for.
 * Lwjgl3Application runs its loop in its constructor, so it gets a thread of its own, the GL
 * thread; Gdx.app.postRunnable runs there. As on Android, onPause pauses the listener on the GL
 * thread and waits for it, onResume (but the first) resumes it, and onDestroy closes the window,
 * which pauses and disposes it. When the window is closed, the activity finishes.
 * Gdx.app.getApplicationListener() gives the listener handed to initialize().
 * Preferences are files in the folder that the system property host.prefs.dir names, or else in
 * the app's files folder.
 */
public class AndroidApplication extends Activity {
    private Lifecycle lifecycle;
    private Thread glThread;
    private boolean firstResume = true;

    /**
     * config is ignored here, unlike libGDX's AndroidApplication, which reads it, useImmersiveMode
     * among others.
     */
    public void initialize(ApplicationListener listener, AndroidApplicationConfiguration config) {
        Lwjgl3ApplicationConfiguration window = new Lwjgl3ApplicationConfiguration();
        window.setTitle(String.valueOf(getTitle()));
        window.setWindowedMode(854, 480);
        String prefs = System.getProperty("host.prefs.dir", new File(getFilesDir(), "prefs").getPath());
        window.setPreferencesConfig(prefs + File.separator, Files.FileType.Absolute);
        lifecycle = new Lifecycle(listener);
        glThread = new Thread(() -> {
            try {
                new Lwjgl3Application(lifecycle, window) {
                    @Override
                    public ApplicationListener getApplicationListener() {
                        return listener;
                    }
                };
            } finally {
                runOnUiThread(() -> {
                    if (!isFinishing() && !isDestroyed()) finish();
                });
            }
        }, "GLThread");
        glThread.start();
    }

    /** The listener handed to initialize(), as on Android. */
    public ApplicationListener getApplicationListener() {
        return lifecycle == null ? null : lifecycle.listener;
    }

    @Override
    protected void onPause() {
        super.onPause();
        Application app = lifecycle == null ? null : lifecycle.app;
        if (app == null || !glThread.isAlive()) return;
        CountDownLatch paused = new CountDownLatch(1);
        app.postRunnable(() -> {
            lifecycle.pause();
            paused.countDown();
        });
        try {
            paused.await(4, TimeUnit.SECONDS);
        } catch (InterruptedException e) {
            Thread.currentThread().interrupt();
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        if (firstResume) {
            firstResume = false;
        } else if (lifecycle != null && lifecycle.app != null) {
            lifecycle.app.postRunnable(lifecycle::resume);
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (glThread == null) return;
        if (lifecycle.app != null) lifecycle.app.exit();
        try {
            glThread.join(10000);
        } catch (InterruptedException e) {
            Thread.currentThread().interrupt();
        }
    }

    /** Hands the listener its calls on the GL thread, each pause and resume once. */
    private static final class Lifecycle implements ApplicationListener {
        private final ApplicationListener listener;
        private volatile Application app;
        private boolean paused;

        Lifecycle(ApplicationListener listener) {
            this.listener = listener;
        }

        @Override
        public void create() {
            app = Gdx.app;
            listener.create();
        }

        @Override
        public void resize(int width, int height) {
            listener.resize(width, height);
        }

        @Override
        public void render() {
            listener.render();
        }

        @Override
        public void pause() {
            if (paused) return;
            paused = true;
            listener.pause();
        }

        @Override
        public void resume() {
            if (!paused) return;
            paused = false;
            listener.resume();
        }

        @Override
        public void dispose() {
            listener.dispose();
        }
    }
}
