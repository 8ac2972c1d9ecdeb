package com.bradario.dungeon.battle;

import static com.bradario.dungeon.ui.RunningGame.click;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import com.bradario.dungeon.DungeonGame;
import com.bradario.dungeon.debug.GameObject;
import com.bradario.dungeon.entity.component.base.MainBuilding;
import com.bradario.dungeon.entity.state.HeroManager;
import com.bradario.dungeon.game.DamageText;
import com.bradario.dungeon.game.GameManager;
import com.bradario.dungeon.hero.Hero;
import com.bradario.dungeon.lang.Translator;
import com.bradario.dungeon.screens.DungeonScreen;
import com.bradario.dungeon.screens.LoadingScreen;
import com.bradario.dungeon.tutorial.Tutorial;
import com.bradario.dungeon.ui.RunningGame;
import com.bradario.dungeon.ui.menu.MainHud;
import com.bradario.dungeon.util.ScreenNavigator;

import org.junit.AfterClass;
import org.junit.FixMethodOrder;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.junit.runners.MethodSorters;
import org.robolectric.RobolectricTestRunner;

/**
 * Dungeon levels on the running game, entered from the menu's battle portal by a player past the
 * tutorial: how a level starts and ends.
 */
@RunWith(RobolectricTestRunner.class)
@FixMethodOrder(MethodSorters.NAME_ASCENDING)
public class LevelTest {
    private static RunningGame game;

    /** Starts the game once, for a player past the tutorial, on the menu. */
    private static void start() throws Exception {
        if (game != null) return;
        game = new RunningGame();
        game.await("the game", () -> DungeonGame.instance.getScreen() != null && Translator.instance != null);
        game.gl(() -> {
            Tutorial.setState(10);
            HeroManager.INS.mode = 0;
            ScreenNavigator.openPlaceholderScreen();
            return null;
        });
        menu(null);
    }

    @AfterClass
    public static void close() throws Exception {
        if (game != null) RunningGame.exit();
    }

    private static Hero hero() {
        return GameManager.getInstance().getInventory();
    }

    /** Waits for a menu other than the one given, and closes its windows. */
    private static MainHud menu(MainHud old) throws Exception {
        game.await("the menu", () -> DungeonGame.instance.getScreen() instanceof LoadingScreen
                && MainHud.getInstance() != null && MainHud.getInstance() != old);
        MainHud hud = MainHud.getInstance();
        game.closeWindows(hud);
        return hud;
    }

    /** Taps the menu's battle portal and waits for the level to start. */
    private static MainBuilding level() throws Exception {
        game.gl(() -> {
            click(MainHud.getInstance().topBar.battleButton);
            return null;
        });
        game.await("a level", () -> DungeonGame.instance.getScreen() instanceof DungeonScreen && main() != null);
        return game.gl(LevelTest::main);
    }

    private static MainBuilding main() {
        for (GameObject go : GameObject.objects) {
            MainBuilding main = go.getBehavior(MainBuilding.class);
            if (main != null && main.hero != null) return main;
        }
        return null;
    }

    @Test
    public void a_afterADeathTheNextLevelStartsWithTheHeroAliveAtFullHealth() throws Exception {
        start();
        MainBuilding first = level();
        game.gl(() -> {
            while (!first.hero.isDead()) first.hero.damage(DamageText.COMMON.withValue(1e9f));
            return null;
        });
        menu(MainHud.getInstance());
        MainBuilding next = level();
        game.gl(() -> null);
        assertFalse("the hero starts alive", game.gl(next.hero::isDead));
        assertEquals(game.gl(hero()::getMaxHp), game.gl(hero()::getCurrentHp), 0.01f);
        assertEquals(0, next.state);
    }
}
