package com.bradario.dungeon.ui;

import static org.junit.Assert.assertTrue;

import android.content.Intent;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.InputProcessor;
import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.EventListener;
import com.bradario.dungeon.AndroidLauncher;
import com.bradario.dungeon.DungeonGame;
import com.bradario.dungeon.debug.GameCore;
import com.bradario.dungeon.debug.GameObject;
import com.bradario.dungeon.entity.component.base.MainBuilding;
import com.bradario.dungeon.entity.state.HeroManager;
import com.bradario.dungeon.game.ui.BaseWindow;
import com.bradario.dungeon.lang.Translator;
import com.bradario.dungeon.screens.DungeonScreen;
import com.bradario.dungeon.screens.LoadingScreen;
import com.bradario.dungeon.tutorial.Tutorial;
import com.bradario.dungeon.ui.menu.MainHud;
import com.bradario.dungeon.util.ScreenNavigator;
import com.bradario.host.Launch;

import java.nio.file.Files;
import java.util.concurrent.Callable;
import java.util.concurrent.FutureTask;
import java.util.concurrent.TimeUnit;
import java.util.function.Predicate;

import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;

/**
 * The game as a player starts it: AndroidLauncher under the host, with preferences of its own (a
 * new player). Steps run on the game's GL thread; clicks go through the game's input processor.
 */
public final class RunningGame implements AutoCloseable {
    private final ActivityController<AndroidLauncher> controller;

    public RunningGame() throws Exception {
        // A fresh temporary directory gives empty preferences, which is a new player.
        this(Files.createTempDirectory("prefs").toString(), new Intent());
    }

    /** The game started on the given preferences (a returning player's), by the given intent. */
    public RunningGame(String prefsDir, Intent intent) throws Exception {
        // This has to be set before the activity is built, or the host reads the previous
        // directory.
        System.setProperty("host.prefs.dir", prefsDir);
        // Cleared so that the wait below sees this launch's instance rather than one left by an
        // earlier game.
        DungeonGame.instance = null;
        controller = Robolectric.buildActivity(AndroidLauncher.class, intent).setup();
        assertTrue("the game did not start", Launch.idleUntil(() -> DungeonGame.instance != null && Gdx.app != null, 30000));
    }

    public <T> T gl(Callable<T> step) throws Exception {
        FutureTask<T> task = new FutureTask<>(step);
        // The step runs on the GL thread; any exception comes back out of get wrapped in an
        // ExecutionException.
        Gdx.app.postRunnable(task);
        Launch.idleUntil(task::isDone, 30000);
        // If the step has not finished within the 30 s wait, this get times out after one more
        // second.
        return task.get(1, TimeUnit.SECONDS);
    }

    /** Waits, up to 40 s, until the condition holds on the GL thread. */
    public void await(String what, Callable<Boolean> condition) throws Exception {
        long end = System.currentTimeMillis() + 40000;
        // The condition is evaluated on the GL thread, with about 50 ms of idling between polls.
        while (!gl(condition)) {
            // Checked only after a false result, so a condition that holds at the deadline still
            // passes.
            assertTrue("timed out waiting: " + what, System.currentTimeMillis() < end);
            Launch.idleUntil(() -> false, 50);
        }
    }

    /** Taps the middle of the actor on the screen (call on the GL thread). */
    public static void click(Actor actor) {
        click(actor, actor.getWidth() / 2, actor.getHeight() / 2);
    }

    /** Taps the actor at (x, y) of its own coordinates (call on the GL thread). */
    public static void click(Actor actor, float x, float y) {
        // Local coordinates go to stage coordinates and then to screen coordinates, the ones the
        // input processor takes.
        Vector2 p = actor.getStage().stageToScreenCoordinates(actor.localToStageCoordinates(new Vector2(x, y)));
        InputProcessor input = Gdx.input.getInputProcessor();
        // Touch down and up at the same point with pointer 0 and button 0; the coordinates are
        // truncated to whole pixels.
        input.touchDown((int) p.x, (int) p.y, 0, 0);
        input.touchUp((int) p.x, (int) p.y, 0, 0);
    }

    /** Taps the actor, then lets two frames draw (tables lay out when drawn). */
    public void tap(Actor actor) throws Exception {
        gl(() -> {
            click(actor);
            return null;
        });
        gl(() -> null);
        gl(() -> null);
    }

    /** The first actor on the mid stage that passes the test, searched depth first. */
    public static <T extends Actor> T find(Class<T> type, Predicate<Actor> test) {
        // Only the mid stage is searched; the type test runs first, so the cast never fails, and
        // null means no match.
        return type.cast(find(GameCore.instance.stageMid.getRoot(), a -> type.isInstance(a) && test.test(a)));
    }

    public static <T extends Actor> T find(Class<T> type) {
        return find(type, a -> true);
    }

    public static Actor find(Group group, Predicate<Actor> test) {
        for (Actor child : group.getChildren()) {
            // A parent is tested before its children, so the first match in depth-first order
            // wins.
            if (test.test(child)) return child;
            if (child instanceof Group) {
                Actor found = find((Group) child, test);
                if (found != null) return found;
            }
        }
        return null;
    }

    /** The actor under group that a listener of the named class listens on. */
    public static Actor withListener(Group group, String listenerClass) {
        return find(group, a -> {
            // Listeners are matched by simple name, so same-named classes in any package also
            // match.
            for (EventListener l : a.getListeners()) if (l.getClass().getSimpleName().equals(listenerClass)) return true;
            return false;
        });
    }

    @Override
    public void close() {
        controller.pause().stop().destroy();
    }

    /** Opens the menu anew with the tutorial at the step, with no window open, and returns it. */
    public MainHud menu(int step) throws Exception {
        // Waits until a screen and the translator exist before reopening the menu.
        await("the game", () -> DungeonGame.instance.getScreen() != null && Translator.instance != null);
        MainHud old = MainHud.getInstance();
        gl(() -> {
            Tutorial.setState(step);
            ScreenNavigator.openMenuScreen();
            return null;
        });
        await("the menu", () -> DungeonGame.instance.getScreen() instanceof LoadingScreen && MainHud.getInstance() != old);
        closeWindows(MainHud.getInstance());
        return MainHud.getInstance();
    }

    /** Opens the menu anew past the tutorial, taps its battle portal and waits for the dungeon level. */
    public MainBuilding level() throws Exception {
        // Step 10 is past the tutorial, so no hints or locks apply.
        MainHud hud = menu(10);
        gl(() -> {
            HeroManager.INS.mode = 0; // a dungeon level, not the tutorial battle
            click(hud.topBar.battleButton);
            return null;
        });
        await("a level", () -> DungeonGame.instance.getScreen() instanceof DungeonScreen && main() != null);
        return gl(RunningGame::main);
    }

    private static MainBuilding main() {
        for (GameObject go : GameObject.objects) {
            MainBuilding main = go.getBehavior(MainBuilding.class);
            // Only a MainBuilding that has a hero counts as the level's one.
            if (main != null && main.hero != null) return main;
        }
        return null;
    }

    /** Hides every window open on the menu. */
    public void closeWindows(MainHud hud) throws Exception {
        gl(() -> {
            // Only direct children of the menu are hidden.
            for (Actor a : hud.menu.getChildren()) if (a instanceof BaseWindow) ((BaseWindow) a).hide();
            return null;
        });
    }

    /** Closes the game window (outside a test, so not through the activity) and waits for it. */
    public static void exit() throws InterruptedException {
        // Exit is posted to the GL thread, then each thread named GLThread is waited on for up to
        // 30 s.
        Gdx.app.postRunnable(Gdx.app::exit);
        for (Thread t : Thread.getAllStackTraces().keySet()) {
            if (t.getName().equals("GLThread")) t.join(30000);
        }
    }
}
