/*
 * Drives one real game through a new player's first launch and checks the small rules that launch
 * depends on. Every test shares one static game, created lazily by game(), and runs in name order
 * because each builds on the state the previous one left. f1 picks a language and opens the
 * privacy dialog, f2 uses that dialog, f3 accepts it and starts play, and w15 needs the level that
 * follows. The x and y tests work directly on the GL thread, and the game is exited once after the
 * class.
 */
package com.bradario.dungeon.ui;

import static com.bradario.dungeon.ui.RunningGame.click;
import static com.bradario.dungeon.ui.RunningGame.find;
import static com.bradario.dungeon.ui.RunningGame.withListener;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.Net;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.utils.Align;
import com.bradario.dungeon.DungeonGame;
import com.bradario.dungeon.debug.GameCore;
import com.bradario.dungeon.game.GameManager;
import com.bradario.dungeon.game.lang.LanguageSelector;
import com.bradario.dungeon.game.transitions.RetryTransition;
import com.bradario.dungeon.game.ui.BaseWindow;
import com.bradario.dungeon.game.transitions.RunnableTransition;
import com.bradario.dungeon.game.windows.PausePopup;
import com.bradario.dungeon.lang.Translator;
import com.bradario.dungeon.pooling.CaptionedImage;
import com.bradario.dungeon.pooling.Container;
import com.bradario.dungeon.pooling.GameStage;
import com.bradario.dungeon.pooling.SpriteImage;
import com.bradario.dungeon.scene.ui.factory.UiFactory;
import com.bradario.dungeon.screens.DungeonScreen;
import com.bradario.dungeon.screens.LoadingScreen;
import com.bradario.dungeon.screens.StartScreen;

import java.lang.reflect.Proxy;
import java.util.concurrent.atomic.AtomicInteger;
import java.util.concurrent.atomic.AtomicReference;

import org.junit.AfterClass;
import org.junit.FixMethodOrder;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.junit.runners.MethodSorters;
import org.robolectric.RobolectricTestRunner;

/**
 * A new player's first launch on the running game, in order: language, privacy link, accept,
 * then the pause popup of the level that follows; and the rules these rest on.
 */
@RunWith(RobolectricTestRunner.class)
@FixMethodOrder(MethodSorters.NAME_ASCENDING)
public class FirstLaunchTest {
    /**
     * Null until the first test calls game(); it is shared so that the dialogs and screens reached
     * by one test are still there for the next.
     */
    private static RunningGame game;

    /**
     * Only the first call builds the game and waits for the start screen; later calls return the
     * same game at whatever screen it has reached.
     */
    private static RunningGame game() throws Exception {
        if (game == null) {
            game = new RunningGame();
            game.await("the start screen", () -> DungeonGame.instance.getScreen() instanceof StartScreen);
        }
        return game;
    }

    @AfterClass
    public static void close() throws Exception {
        // Exits only if a test actually started the game.
        if (game != null) RunningGame.exit();
    }

    private static StartScreen.PrivacyDialog privacy() {
        // Returns null before a language is picked, which f1 asserts before its click.
        return find(StartScreen.PrivacyDialog.class);
    }

    @Test
    public void f1_pickingALanguageStoresItAndOpensThePrivacyDialog() throws Exception {
        game().gl(() -> {
            LanguageSelector languages = find(LanguageSelector.class);
            assertTrue(languages.isVisible());
            assertNull(privacy());
            // The language choice is found by its actor name, which equals the Translator.english
            // constant.
            click(find(Actor.class, a -> Translator.english.equals(a.getName())));
            assertEquals(Translator.english, GameManager.getInstance().getLanguage());
            assertFalse(languages.isVisible());
            assertTrue(privacy().isVisible());
            return null;
        });
    }

    @Test
    public void f2_thePrivacyLinkOpensTheTranslatedAddress() throws Exception {
        AtomicReference<Object> opened = new AtomicReference<>();
        game().gl(() -> {
            Net net = Gdx.net;
            // Replaces Gdx.net with a proxy that records the openURI argument and returns true, so
            // no browser is opened; every other method is forwarded to the real Net.
            Gdx.net = (Net) Proxy.newProxyInstance(Net.class.getClassLoader(), new Class[]{Net.class}, (p, m, args) -> {
                if (!m.getName().equals("openURI")) return m.invoke(net, args);
                opened.set(args[0]);
                return true;
            });
            try {
                click(withListener(privacy(), "PrivacyLinkListener"));
            } finally {
                Gdx.net = net;
            }
            // The link must open the address translated for the chosen language, not a fixed
            // string.
            assertEquals(Translator.translate("privacy_policy_url"), opened.get());
            return null;
        });
    }

    @Test
    public void f3_acceptShowsOnlyWhileTheBoxIsTickedThenStartsTheGame() throws Exception {
        game().gl(() -> {
            StartScreen.PrivacyDialog dialog = privacy();
            Actor box = withListener(dialog, "PrivacyCheckListener"), accept = withListener(dialog, "PrivacyAcceptListener");
            // Toggling the box three times checks hidden, shown, hidden, and leaves it ticked so
            // the accept button can be tapped.
            assertFalse(accept.isVisible());
            click(box);
            assertTrue(accept.isVisible());
            click(box);
            assertFalse(accept.isVisible());
            click(box);
            click(accept);
            assertTrue(GameManager.getInstance().isAgreementAccepted());
            // Accepting must both record the agreement and finish loading before the await below
            // can see a new screen.
            assertTrue(DungeonGame.instance.loaded);
            return null;
        });
        // A new player starts the tutorial battle; a player past it gets the menu.
        game.await("the tutorial battle or the menu", () -> DungeonGame.instance.getScreen() instanceof DungeonScreen
                || DungeonGame.instance.getScreen() instanceof LoadingScreen);
    }

    @Test
    public void w15_thePausePopupButtonsDoWhatTheySay() throws Exception {
        // Waits for the level that f3 started, with its pause popup attached to the mid stage.
        game().await("a level", () -> DungeonGame.instance.getScreen() instanceof DungeonScreen && find(PausePopup.class) != null);
        game.gl(() -> {
            PausePopup popup = find(PausePopup.class);
            click(popup.pauseButton);
            assertTrue(popup.panel.isVisible());
            // Opening the panel must also pause the game core, not only show the buttons.
            assertTrue(GameCore.instance.paused);
            // The tap targets the enter button's image actor, and the await below expects it to
            // lead to the menu's loading screen.
            click(popup.buttons.enterButton.image);
            return null;
        });
        game.await("the menu", () -> DungeonGame.instance.getScreen() instanceof LoadingScreen);
    }

    @Test
    public void x_eachTransitionRunsItsActionOnce() throws Exception {
        AtomicInteger runs = new AtomicInteger();
        game().gl(() -> {
            // A plain transition and a retry transition share one counter, and each is updated for
            // three frames of 0.1 s. Six updates in all must give exactly 2 runs, one per
            // transition.
            for (RunnableTransition t : new RunnableTransition[]{new RunnableTransition(runs::incrementAndGet), new RetryTransition(runs::incrementAndGet)}) {
                for (int frame = 0; frame < 3; frame++) t.update(0.1f);
            }
            return null;
        });
        // Read after gl has returned, so every update has already run.
        assertEquals(2, runs.get());
    }

    @Test
    public void y_uiFactoryBuildsWhatTheScreensAsk() throws Exception {
        game().gl(() -> {
            CaptionedImage button = UiFactory.createSizedButton("take", 180, 80);
            assertEquals(180, button.getWidth(), 0.01);
            assertEquals("take", button.label.getText().toString());
            SpriteImage splash = UiFactory.createRect(10, 5);
            // Fills the screen from a 10 by 5 rect, covering at least the world size and centred
            // vertically on the stage.
            UiFactory.fillScreen(splash);
            assertTrue(splash.getWidth() >= GameStage.worldWidth && splash.getHeight() >= GameStage.worldHeight);
            assertEquals(GameStage.centerY, splash.getY(Align.center), 0.5);
            Container menu = new Container(400, 300);
            BaseWindow window = new BaseWindow(100, 50);
            // Centres the 100 by 50 window in the 400 by 300 container, so its centre lands at
            // (400/2, 300/2) = (200, 150).
            UiFactory.registerWindow(window, menu);
            assertEquals(200, window.getX(Align.center), 0.01);
            assertEquals(150, window.getY(Align.center), 0.01);
            return null;
        });
    }
}
