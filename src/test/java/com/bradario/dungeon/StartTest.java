package com.bradario.dungeon;

import static com.bradario.dungeon.ui.RunningGame.click;
import static com.bradario.dungeon.ui.RunningGame.find;
import static com.bradario.dungeon.ui.RunningGame.withListener;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertTrue;

import android.content.Intent;

import com.badlogic.gdx.scenes.scene2d.Actor;
import com.bradario.dungeon.debug.DebugMenu;
import com.bradario.dungeon.debug.GameCore;
import com.bradario.dungeon.game.GameManager;
import com.bradario.dungeon.lang.Translator;
import com.bradario.dungeon.screens.DungeonScreen;
import com.bradario.dungeon.screens.LoadingScreen;
import com.bradario.dungeon.screens.StartScreen;
import com.bradario.dungeon.tutorial.Tutorial;
import com.bradario.dungeon.ui.RunningGame;
import com.bradario.dungeon.ui.menu.MainHud;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/**
 * As a player starts the app: AndroidLauncher's first start passes the splash to the start
 * screen; once privacy is accepted and the game is paused past the tutorial battle (which
 * TutorialTest plays), a second start opens the saved progress on the menu, at the session's deep link.
 */
@RunWith(RobolectricTestRunner.class)
public class StartTest {

    @Test
    public void aSecondStartOpensTheProgressThatThePauseSaved() throws Exception {
        RunningGame first = new RunningGame();
        // The prefs directory is handed to the second run, so that run loads what the first one
        // saved.
        String prefs = System.getProperty("host.prefs.dir");
        first.await("the start screen", () -> DungeonGame.instance.getScreen() instanceof StartScreen);
        // The splash's transition ran onLoaded once: one debug menu on the front stage.
        assertEquals(1, (int) first.gl(() -> {
            int menus = 0;
            for (Actor a : GameCore.instance.stageFront.getRoot().getChildren()) if (a instanceof DebugMenu) menus++;
            return menus;
        }));
        first.gl(() -> {
            // Language is chosen before privacy; the second run asserts English.
            click(find(Actor.class, a -> Translator.english.equals(a.getName())));
            StartScreen.PrivacyDialog privacy = find(StartScreen.PrivacyDialog.class);
            // The box is checked before accept is clicked, in that order.
            click(withListener(privacy, "PrivacyCheckListener"));
            click(withListener(privacy, "PrivacyAcceptListener"));
            return null;
        });
        first.await("the tutorial battle", () -> DungeonGame.instance.getScreen() instanceof DungeonScreen);
        GameManager played = first.gl(() -> {
            // Tutorial state 1 is set so the save holds it; the second run asserts the same value.
            Tutorial.setState(1);
            return GameManager.getInstance();
        });
        // Closing pauses first, which writes the save the second run reads.
        first.close(); // pauses (and saves), then closes the window

        // The open_shop parameter should open the shop on the menu; the last assertion checks that
        // the store view is visible.
        RunningGame second = new RunningGame(prefs, new Intent().putExtra("open_parameter_key", "open_shop"));
        try {
            // Waits for the store view to be on a stage, not only for the loading screen, so its
            // visibility can be checked.
            second.await("the menu", () -> DungeonGame.instance.getScreen() instanceof LoadingScreen
                    && MainHud.getInstance() != null && MainHud.getInstance().storePanel.view.getStage() != null);
            second.gl(() -> {
                // A different GameManager shows the state came from the save and not from the
                // first run's memory.
                assertNotSame(played, GameManager.getInstance());
                assertEquals(Translator.english, GameManager.getInstance().getLanguage());
                assertTrue(GameManager.getInstance().isAgreementAccepted());
                assertEquals(1, Tutorial.getState());
                assertTrue(MainHud.getInstance().storePanel.view.isVisible());
                return null;
            });
        } finally {
            // Closed even when an assertion fails, so no window outlives the test.
            second.close();
        }
    }
}
