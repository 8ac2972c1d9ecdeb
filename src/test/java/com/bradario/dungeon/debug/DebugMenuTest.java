package com.bradario.dungeon.debug;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertTrue;

import com.badlogic.gdx.graphics.OrthographicCamera;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.bradario.dungeon.DungeonGame;
import com.bradario.dungeon.balance.GameBalance;
import com.bradario.dungeon.entity.component.GameContext;
import com.bradario.dungeon.entity.component.base.MainBuilding;
import com.bradario.dungeon.game.GameManager;
import com.bradario.dungeon.game.entity.MoveController;
import com.bradario.dungeon.hero.Hero;
import com.bradario.dungeon.lang.Translator;
import com.bradario.dungeon.screens.StartScreen;
import com.bradario.dungeon.storage.PrefsStorage;
import com.bradario.dungeon.ui.RunningGame;
import com.bradario.dungeon.ui.menu.MainHud;
import com.bradario.dungeon.view.camera.GameCamera;
import com.bradario.dungeon.wallet.Wallet;

import java.lang.reflect.Field;

import org.junit.FixMethodOrder;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.junit.runners.MethodSorters;
import org.robolectric.RobolectricTestRunner;

/**
 * The debug menu of the running game, tapped as a player taps it: it opens from its label and shows
 * the logged lines, the overlay text refreshes, its toggles and speed controls set what they name,
 * and its cheats give coins, keys, hashes, experience and levels, open the shop and the raised items,
 * zoom, kill the hero and wipe the save; in a level, zoom takes in the units and 'die' runs the
 * hero's death.
 */
@RunWith(RobolectricTestRunner.class)
@FixMethodOrder(MethodSorters.NAME_ASCENDING)
public class DebugMenuTest {
    /**
     * Shared by all tests, which run in name order. level() swaps in a game of its own.
     */
    private static RunningGame game;
    private static DebugMenu menu;
    private static MainBuilding level;

    /** Starts the game once and opens the debug menu from its label. */
    private static void open() throws Exception {
        if (game == null) {
            game = new RunningGame();
            // The menu is looked for only once a screen and the translator exist.
            game.await("the game", () -> DungeonGame.instance.getScreen() != null && Translator.instance != null);
            menu = menu();
        }
        // The label both opens and closes the menu, so it is tapped only when closed.
        if (!menu.table.isVisible()) tap("PanelToggleListener");
        assertTrue("the menu opens", menu.table.isVisible());
    }

    private static DebugMenu menu() throws Exception {
        return game.gl(() -> {
            // The debug menu sits on the front stage. Null when it is not there.
            for (Actor a : GameCore.instance.stageFront.getActors()) if (a instanceof DebugMenu) return (DebugMenu) a;
            return null;
        });
    }

    /** A level entered from the menu's battle portal on a game of its own, the menu open. */
    private static MainBuilding level() throws Exception {
        // The first call builds a second game that replaces the shared one; later calls reuse it
        // and the level.
        if (level == null) {
            game = new RunningGame();
            // Waits for the start screen before entering the level.
            game.await("the start screen", () -> DungeonGame.instance.getScreen() instanceof StartScreen);
            level = game.level();
            menu = menu();
        }
        open();
        return level;
    }

    /** Taps the actor that the named listener listens on, then lets two frames draw. */
    private static void tap(String listener) throws Exception {
        game.gl(() -> {
            RunningGame.click(RunningGame.withListener(menu, listener));
            return null;
        });
        // Two empty tasks let two frames draw, so the tap's effect shows before the asserts.
        game.gl(() -> null);
        game.gl(() -> null);
    }

    @Test
    public void a_menuConsoleTogglesAndSpeed() throws Exception {
        open();
        assertTrue("opening pauses the game", GameCore.instance.paused);
        game.gl(() -> {
            DungeonGame.logDebug("hello", 42);
            return null;
        });
        DebugConsole console = game.gl(() -> (DebugConsole) RunningGame.find(menu, a -> a instanceof DebugConsole));
        // Each logged argument is followed by a space.
        assertTrue("the console shows the logged line", console.messages.peek().endsWith("hello 42 "));

        // Each toggle is tapped exactly once. Another tap would flip it back.
        for (String toggle : new String[] {"DebugToggleListener", "TogglePhysListener", "ToggleShapeListener",
                "ToggleRagdollListener", "ToggleAdminListener", "ToggleGodModeListener"}) {
            tap(toggle);
        }
        assertTrue(GameCore.showDebugText && GameCore.showPhysicsDebug && GameCore.showShapes);
        assertTrue(GameCore.showRagdoll && GameCore.debugMode && GameCore.godMode);

        tap("SpeedUpListener");
        // Two SpeedDown taps then move the multiplier from 0.5 to 1.5.
        assertEquals(0.5f, GameCore.instance.timeMultiplier, 1e-6f);
        tap("SpeedDownListener");
        tap("SpeedDownListener");
        assertEquals(1.5f, GameCore.instance.timeMultiplier, 1e-6f);

        // Closed, the game runs and the overlay's info text fills on the 0.5 s tick.
        tap("PanelToggleListener");
        assertFalse(menu.table.isVisible() || GameCore.instance.paused);
        // Reads the private buffer by reflection.
        Field text = GameCore.class.getDeclaredField("debugText");
        text.setAccessible(true);
        game.await("the info text", () -> ((StringBuilder) text.get(GameCore.instance)).length() > 0);
    }

    @Test
    public void b_cheats() throws Exception {
        open();
        GameManager gm = GameManager.getInstance();
        Wallet wallet = gm.getWallet();
        Hero hero = gm.getHero();
        long coins = gm.getBitcoins(), hashes = gm.getHashes(), keys = wallet.sumAmount("common_key");
        tap("CoinsListener");
        // The default amount is 25000 per tap.
        assertEquals(coins + 25000, gm.getBitcoins());
        // A negative amount sets the balance to its size.
        game.gl(() -> menu.coinStat.value = -(coins + 30000));
        tap("CoinsListener");
        assertEquals(coins + 30000, gm.getBitcoins());
        tap("GiveKeysListener");
        assertEquals(keys + 1, wallet.sumAmount("common_key"));
        tap("ExpListener");
        assertEquals(hashes + 1000, gm.getHashes());
        // Ten keys from the experience cheat on top of the one given above.
        assertEquals(keys + 11, wallet.sumAmount("common_key"));
        long xp = hero.getLevelData().getXp();
        int level = hero.getLevel();
        tap("SetLevelListener");
        assertTrue("experience given", hero.getLevelData().getXp() > xp || hero.getLevel() > level);

        tap("FastStartListener");
        assertTrue("fast start levels the hero up", hero.getLevel() > level + 1);
        // open() taps only when the menu is closed, so it is harmless after any cheat.
        open();
        level = hero.getLevel();
        tap("ResetListener");
        // The reset cheat takes the hero down exactly one level.
        assertEquals(level - 1, hero.getLevel());

        tap("FinishGymListener");
        assertEquals(GameBalance.maxBonusLevel, hero.getDamageLevel());
        open();
        tap("ShopListener");
        assertTrue("the shop opens", MainHud.getInstance().storePanel.view.isVisible() && !menu.table.isVisible());
        open();
        tap("RaisedItemsListener");
        assertTrue("the raised items open", MainHud.getInstance().collectionPanel.list.isVisible());
        open();
        tap("ZoomListener");
        tap("PanelToggleListener"); // the world, paused under the menu, zooms once it runs
        game.await("the zoom", () -> GameCamera.getInstance().getZoom() == 2);
        open();
        // Refilled so the kill starts from a living hero.
        hero.refillHp();
        tap("KillPlayerListener");
        assertTrue("the hero is dead", hero.isDead());

        // A save must exist before the wipe.
        assertTrue(game.gl(() -> {
            GameManager.saveGame();
            return PrefsStorage.getInstance().load().length > 0;
        }));
        // The old save is gone: what is stored now is the new game's state, which the menu saves
        // as the reset opens it.
        GameManager saved = game.gl(() -> {
            // Clicked directly rather than through tap(), so the store is read in the same task,
            // right after the wipe.
            RunningGame.click(RunningGame.withListener(menu, "ResetSavesListener"));
            return DungeonGame.instance.getSerializer().fromBytes(GameManager.class, PrefsStorage.getInstance().load());
        });
        // The wipe replaces the GameManager instance. The old one keeps its balance for the
        // comparison below.
        assertNotSame(gm, GameManager.getInstance());
        assertEquals("the saved hero is new", 1, saved.getHero().getLevel());
        assertTrue(saved.getBitcoins() < gm.getBitcoins());
        // The next tests start a game of their own in level().
        game.close();
    }

    @Test
    public void c_zoomInALevelTakesInItsUnits() throws Exception {
        MainBuilding level = level();
        tap("ZoomListener");
        tap("PanelToggleListener");
        game.await("the zoom", () -> GameCamera.getInstance().getZoom() == 2);
        Actor hero = level.hero.owner.getBehavior(GameContext.class).getActor();
        // The zoom reaches the camera of the stage that holds the hero's actor.
        assertEquals(2, ((OrthographicCamera) hero.getStage().getCamera()).zoom, 0);
    }

    @Test
    public void d_dieInALevelRunsTheHerosDeath() throws Exception {
        MainBuilding level = level();
        tap("KillPlayerListener");
        // The dead hero's movement stops at once, even under the open menu.
        assertFalse("the dead hero stops", level.hero.owner.getBehavior(MoveController.class).enabled);
        // Closing the menu lets the world run, so the loss can play out.
        tap("PanelToggleListener");
        game.await("the level lost", () -> level.isFinished() && !level.isVictory());
        game.close();
    }
}
