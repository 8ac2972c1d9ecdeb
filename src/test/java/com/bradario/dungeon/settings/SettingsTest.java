/*
 * Drives the settings window of a real running game under Robolectric, clicking and dragging its
 * widgets as a player would. Each check is then made on both the live GameManager and a copy
 * decoded from its serialized bytes. The game is started once, by the first test to call menu, and
 * is shared through the static field. The fixed name order runs c1, c2, c3_c5, then c4, so later
 * tests meet the language and settings that earlier ones left. UI steps go through gl, which
 * returns each step's value; a step that does nothing lets a frame pass.
 */
package com.bradario.dungeon.settings;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;
import static com.bradario.dungeon.ui.RunningGame.click;
import static com.bradario.dungeon.ui.RunningGame.find;
import static com.bradario.dungeon.ui.RunningGame.withListener;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.InputProcessor;
import com.badlogic.gdx.Net;
import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.bradario.dungeon.DungeonGame;
import com.bradario.dungeon.debug.GameCore;
import com.bradario.dungeon.debug.SoundManager;
import com.bradario.dungeon.game.GameManager;
import com.bradario.dungeon.game.settings.ControlsEditorWindow;
import com.bradario.dungeon.game.settings.SitePanel;
import com.bradario.dungeon.game.settings.ToggleOption;
import com.bradario.dungeon.game.widgets.ChooseControlWindow;
import com.bradario.dungeon.game.widgets.GamepadView;
import com.bradario.dungeon.lang.LanguageWindow;
import com.bradario.dungeon.lang.Translator;
import com.bradario.dungeon.q.settings.SettingsSliderRow;
import com.bradario.dungeon.q.settings.SettingsToggleRow;
import com.bradario.dungeon.q.settings.SettingsWindow;
import com.bradario.dungeon.screens.LoadingScreen;
import com.bradario.dungeon.ui.menu.MainMenuUI;
import com.bradario.dungeon.util.ScreenNavigator;
import com.bradario.dungeon.util.StateCodes;
import com.bradario.dungeon.ui.RunningGame;

import java.lang.reflect.Field;
import java.lang.reflect.Proxy;
import java.util.concurrent.Callable;
import java.util.concurrent.atomic.AtomicReference;

import org.junit.AfterClass;
import org.junit.FixMethodOrder;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.junit.runners.MethodSorters;
import org.robolectric.RobolectricTestRunner;

/**
 * The settings window of the running game's menu (a new player, its own prefs): each part of
 * settings, controls and language, clicked as a player clicks, and kept through a save.
 */
@RunWith(RobolectricTestRunner.class)
@FixMethodOrder(MethodSorters.NAME_ASCENDING)
public class SettingsTest {
    /**
     * Null until the first menu call starts the game, and close exits only a game that was
     * started.
     */
    private static RunningGame game;

    @AfterClass
    public static void close() throws Exception {
        if (game != null) RunningGame.exit();
    }

    /** Starts the game once and opens the menu, as LanguageWindow does. */
    private static void menu() throws Exception {
        // The game starts once per class, and later calls go straight to waiting for the menu.
        if (game == null) {
            game = new RunningGame();
            // Waits for a first screen and a Translator, because named and the menu's labels need
            // translations.
            game.await("the first screen", () -> DungeonGame.instance.getScreen() != null && Translator.instance != null);
            gl(() -> {
                ScreenNavigator.openMenuScreen();
                return null;
            });
        }
        // The menu counts as ready when the screen is a LoadingScreen and a MainMenuUI actor can
        // be found. This wait runs on every call because c2 reopens the menu.
        game.await("the menu", () -> DungeonGame.instance.getScreen() instanceof LoadingScreen && find(MainMenuUI.class) != null);
    }

    private static <T> T gl(Callable<T> step) throws Exception {
        return game.gl(step);
    }

    /** Presses at the actor's middle and lets go moved by (dx, dy) stage units. */
    private static void drag(Actor actor, float dx, float dy) {
        Vector2 from = actor.localToStageCoordinates(new Vector2(actor.getWidth() / 2, actor.getHeight() / 2));
        // The end point is offset from a copy of from in stage units, before from itself is
        // converted.
        Vector2 to = actor.getStage().stageToScreenCoordinates(new Vector2(from).add(dx, dy));
        // stageToScreenCoordinates changes the vector it is given, so from is now in screen
        // coordinates and its return value can be dropped.
        actor.getStage().stageToScreenCoordinates(from);
        // The touches go to the game's current input processor, as real ones would, with pointer
        // and button 0 and the coordinates truncated to whole pixels.
        InputProcessor input = Gdx.input.getInputProcessor();
        input.touchDown((int) from.x, (int) from.y, 0, 0);
        input.touchDragged((int) to.x, (int) to.y, 0);
        input.touchUp((int) to.x, (int) to.y, 0, 0);
    }

    private static <T extends Actor> T named(Class<T> type, String key) {
        // Matches actors whose name equals the key's translation in the current language, so the
        // same key finds different actors after a language change.
        return find(type, a -> Translator.translate(key).equals(a.getName()));
    }

    private static SettingsWindow showSettings() throws Exception {
        // Shown a frame before it is clicked, so that its tables are laid out.
        SettingsWindow window = gl(() -> {
            // The window belongs to the MainMenuUI, so a rebuilt menu holds a different one.
            SettingsWindow settings = find(MainMenuUI.class).settingsWindow;
            settings.show();
            return settings;
        });
        gl(() -> null);
        return window;
    }

    private static float volume(String field) throws Exception {
        // Reads a private volume field of the shared sound manager, to check what is actually
        // played rather than what is stored.
        Field f = SoundManager.class.getDeclaredField(field);
        f.setAccessible(true);
        return f.getFloat(GameCore.instance.sounds);
    }

    private static GameManager saved() {
        // Serializes the live manager and decodes the bytes into a separate GameManager, so
        // assertions on it show a value survives a save without replacing the running instance.
        return DungeonGame.instance.getSerializer().fromBytes(GameManager.class, GameManager.serialize());
    }

    @Test
    public void c1_eachSliderAndToggleChangesWhatTheGameReadsAndIsSaved() throws Exception {
        menu();
        showSettings();
        gl(() -> {
            GameManager manager = GameManager.getInstance();
            // Volumes are set on a 0 to 1 scale, while vibration and aim get values such as 120
            // and 200.
            named(SettingsSliderRow.class, "music").setValue(0.3f);
            named(SettingsSliderRow.class, "sound").setValue(0.6f);
            named(SettingsSliderRow.class, "vibro").setValue(120);
            named(SettingsSliderRow.class, "aim").setValue(200);
            for (String toggle : new String[]{"camera_shake", "show_blood", "notification"}) {
                // All three toggles start checked for a new player, so one click each turns them
                // off.
                assertTrue(named(SettingsToggleRow.class, toggle).isChecked());
                click(named(SettingsToggleRow.class, toggle));
            }
            // The music row is played as the music, the sound row as the sounds.
            assertEquals(0.3f, volume("musicVolume"), 1e-4);
            assertEquals(0.6f, volume("soundVolume"), 1e-4);
            // The same checks run on the live manager and on the decoded save copy.
            for (GameManager read : new GameManager[]{manager, saved()}) {
                assertEquals(0.3f, read.getMusicVolume(), 1e-4);
                assertEquals(0.6f, read.getSoundVolume(), 1e-4);
                assertEquals(120, read.getVibration());
                assertEquals(200, read.getAimDistance(), 1e-4);
                // One assertion covers all three toggles, and any toggle still on fails it.
                assertFalse(read.isCameraShakeOn() || read.isBloodShown() || read.isNotificationOn());
            }
            return null;
        });
    }

    @Test
    public void c2_theLanguageWindowReloadsTheMenuInTheChosenLanguage() throws Exception {
        menu();
        gl(() -> {
            // Switches to Russian and reopens the menu, so the menu is rebuilt in that language.
            GameManager.getInstance().setLanguage(Translator.russian);
            ScreenNavigator.openMenuScreen();
            return null;
        });
        // Waits for the rebuilt menu before showing its new settings window.
        menu();
        SettingsWindow settings = showSettings();
        String russian = gl(() -> settings.titleLabel.getText().toString());
        // The title must equal the Russian translation of options, read on the game thread.
        assertEquals(gl(() -> Translator.translate("options")), russian);
        gl(() -> {
            click(withListener(settings, "LanguageButtonListener"));
            assertTrue(find(LanguageWindow.class).isVisible());
            return null;
        });
        gl(() -> {
            // The click chooses English, as the assertions below expect, and the menu reloads.
            click(withListener(find(LanguageWindow.class), "LanguageClickListener"));
            return null;
        });
        // The reload is done once the MainMenuUI holds a settings window other than the one
        // captured before.
        game.await("the menu again", () -> find(MainMenuUI.class) != null && find(MainMenuUI.class).settingsWindow != settings);
        gl(() -> {
            String title = find(MainMenuUI.class).settingsWindow.titleLabel.getText().toString();
            assertEquals(Translator.english, GameManager.getInstance().getLanguage());
            assertEquals(Translator.translate("options"), title);
            // Comparing with the Russian title shows the text really changed, not merely that it
            // matches the current language.
            assertNotEquals(russian, title);
            return null;
        });
    }

    @Test
    public void c3_c5_thePrivacyLinkAndTheSiteIconOpenTheirAddresses() throws Exception {
        menu();
        SettingsWindow settings = showSettings();
        // Holds the last address passed to openURI.
        AtomicReference<Object> opened = new AtomicReference<>();
        Net net = Gdx.net;
        // Wraps the real Net. openURI is recorded instead of opened and reports success, and every
        // other call is passed on to the original.
        Gdx.net = (Net) Proxy.newProxyInstance(Net.class.getClassLoader(), new Class[]{Net.class}, (p, m, args) -> {
            if (!m.getName().equals("openURI")) return m.invoke(net, args);
            opened.set(args[0]);
            return true;
        });
        try {
            gl(() -> {
                click(withListener(settings, "PrivacyLabelListener"));
                assertEquals(Translator.translate("privacy_policy_url"), opened.get());
                click(withListener(settings, "SiteIconListener"));
                // The site icon opens a panel first, and the panel's own button opens the address
                // in the next step.
                assertTrue(find(SitePanel.class).isVisible());
                return null;
            });
            gl(() -> {
                click(find(SitePanel.class).openButton);
                assertEquals(Translator.translate("site_url"), opened.get());
                return null;
            });
        } finally {
            // Restored even when an assertion fails, so later tests use the real Net.
            Gdx.net = net;
        }
    }

    @Test
    public void c4_choosingAControlModeChangesTheGamepadAndIsSaved() throws Exception {
        menu();
        SettingsWindow settings = showSettings();
        gl(() -> {
            click(withListener(settings, "HandlingButtonListener"));
            assertTrue(find(ChooseControlWindow.class).isVisible());
            return null;
        });
        gl(() -> {
            // In hand_aim mode the editor shows both joysticks and hides the move and attack
            // buttons.
            click(named(ToggleOption.class, "hand_aim"));
            click(withListener(find(ChooseControlWindow.class), "OpenControlsListener"));
            GamepadView pad = find(ControlsEditorWindow.class).gamepad;
            assertTrue(pad.leftJoystick.isVisible() && pad.rightJoystick.isVisible());
            assertFalse(pad.moveButton.isVisible() || pad.attackButton.isVisible());
            return null;
        });
        float moved = gl(() -> {
            ControlsEditorWindow editor = find(ControlsEditorWindow.class);
            float x = editor.gamepad.rightJoystick.getX();
            drag(editor.gamepad.rightJoystick, -100, 0);
            // The joystick follows the drag to within 2 units, which allows for the pixel
            // truncation in drag.
            assertEquals(x - 100, editor.gamepad.rightJoystick.getX(), 2);
            // Saving closes the editor, and the returned position is the one that should have been
            // stored.
            click(editor.saveButton);
            assertFalse(editor.isVisible());
            return editor.gamepad.rightJoystick.getX();
        });
        gl(() -> {
            click(withListener(find(ChooseControlWindow.class), "ChooseControlConfirmListener"));
            assertFalse(find(ChooseControlWindow.class).isVisible());
            // A gamepad built now stands where the editor stored it.
            assertEquals(moved, new GamepadView().rightJoystick.getX(), 1e-3);
            assertEquals(StateCodes.handAim, GameManager.getInstance().getControlMode());
            // The mode is set on the live manager and carried into the save copy as well.
            assertEquals(StateCodes.handAim, saved().getControlMode());
            return null;
        });
    }
}
