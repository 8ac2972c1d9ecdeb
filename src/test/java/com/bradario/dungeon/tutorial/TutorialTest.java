package com.bradario.dungeon.tutorial;

import static com.bradario.dungeon.ui.RunningGame.click;
import static com.bradario.dungeon.ui.RunningGame.find;
import static com.bradario.dungeon.ui.RunningGame.withListener;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.Touchable;
import com.bradario.dungeon.DungeonGame;
import com.bradario.dungeon.debug.GameObject;
import com.bradario.dungeon.entity.components.LootBehavior;
import com.bradario.dungeon.entity.components.Unit;
import com.bradario.dungeon.game.GameManager;
import com.bradario.dungeon.game.hud.BattleHud;
import com.bradario.dungeon.game.ui.BaseWindow;
import com.bradario.dungeon.lang.Translator;
import com.bradario.dungeon.q.battle.Battle;
import com.bradario.dungeon.screens.DungeonScreen;
import com.bradario.dungeon.screens.LoadingScreen;
import com.bradario.dungeon.screens.StartScreen;
import com.bradario.dungeon.ui.RunningGame;
import com.bradario.dungeon.ui.menu.MainHud;
import com.bradario.dungeon.util.ScreenNavigator;
import com.bradario.dungeon.world.targeting.Targeting;

import java.util.function.Function;

import org.junit.AfterClass;
import org.junit.FixMethodOrder;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.junit.runners.MethodSorters;
import org.robolectric.RobolectricTestRunner;

/**
 * The tutorial on the running game: a new player's battle to the menu, the menu steps' hints and
 * locks, the battle HUD's step, and the step kept in the save.
 */
@RunWith(RobolectricTestRunner.class)
@FixMethodOrder(MethodSorters.NAME_ASCENDING)
public class TutorialTest {
    private static RunningGame game;
    private static MainHud hud;

    @AfterClass
    public static void close() throws Exception {
        if (game == null) return;
        Gdx.app.postRunnable(Gdx.app::exit);
        for (Thread t : Thread.getAllStackTraces().keySet()) {
            if (t.getName().equals("GLThread")) t.join(30000);
        }
    }

    /** Kills every unit still alive and puts every drop on the hero (call on the GL thread). */
    private static void fight() {
        GameObject hero = Targeting.hero();
        for (int i = 0; i < GameObject.objects.size; i++) {
            GameObject o = GameObject.objects.get(i);
            Unit unit = o.getBehavior(Unit.class);
            if (unit != null && !unit.isDead()) unit.kill();
            LootBehavior loot = o.getBehavior(LootBehavior.class);
            if (loot != null && hero != null) loot.setPosition(hero.position);
        }
    }

    @Test
    public void a_aNewPlayerPlaysTheBattleToTheMenuAtTheNextStep() throws Exception {
        game = new RunningGame();
        game.await("the languages", () -> find(Actor.class, a -> Translator.english.equals(a.getName())) != null);
        game.gl(() -> {
            click(find(Actor.class, a -> Translator.english.equals(a.getName())));
            StartScreen.PrivacyDialog privacy = find(StartScreen.PrivacyDialog.class);
            click(withListener(privacy, "PrivacyCheckListener"));
            click(withListener(privacy, "PrivacyAcceptListener"));
            return null;
        });
        game.await("the tutorial battle", () -> find(TutorialDialog.class) != null);
        long coins = game.gl(GameManager.getInstance()::getBitcoins);
        game.await("the menu after the battle", () -> {
            fight();
            return DungeonGame.instance.getScreen() instanceof LoadingScreen && MainHud.getInstance() != null;
        });
        assertEquals(1, (int) game.gl(Tutorial::getState));
        assertTrue(game.gl(GameManager.getInstance()::getBitcoins) >= coins + 1000);
    }

    /** Opens the menu anew at the step, with the hero at level 9 and no window open. */
    private static void menu(int step) throws Exception {
        MainHud old = MainHud.getInstance();
        game.gl(() -> {
            GameManager.getInstance().getInventory().gainXp(100000000L);
            Tutorial.setState(step);
            ScreenNavigator.openPlaceholderScreen();
            return null;
        });
        game.await("the menu", () -> DungeonGame.instance.getScreen() instanceof LoadingScreen && MainHud.getInstance() != old);
        hud = MainHud.getInstance();
        closeWindows();
    }

    private static void closeWindows() throws Exception {
        game.gl(() -> {
            for (Actor a : hud.menu.getChildren()) if (a instanceof BaseWindow) ((BaseWindow) a).hide();
            return null;
        });
    }

    /**
     * At the step the hint's arrow stands by the first button, the others are locked, and one tap
     * on it moves one step, a second none.
     */
    private static void step(int step, Function<MainHud, Actor[]> buttons) throws Exception {
        menu(step);
        Actor[] all = buttons.apply(hud);
        Actor button = all[0];
        assertNotNull(game.gl(() -> RunningGame.find(button.getParent(), a -> a instanceof TutorialArrow)));
        for (int i = 1; i < all.length; i++) {
            Actor other = all[i];
            assertTrue(game.gl(() -> other.getTouchable() == Touchable.disabled || !other.isVisible()));
        }
        for (int tap = 0; tap < 2; tap++) {
            game.gl(() -> {
                click(button);
                return null;
            });
            closeWindows();
            assertEquals(step + 1, (int) game.gl(Tutorial::getState));
        }
    }

    @Test
    public void b_eachMenuStepHintsItsButtonAndATapMovesOneStep() throws Exception {
        step(7, h -> new Actor[]{h.menu.dailyButton, h.topBar.eliteChestButton, h.menu.skillsButton,
                h.topBar.battleButton, h.menu.topPanel, h.menu.timeRewardButton, h.topBar.collectorButton});
        step(8, h -> new Actor[]{h.menu.timeRewardButton, h.topBar.eliteChestButton, h.menu.skillsButton,
                h.topBar.battleButton, h.menu.dailyButton, h.topBar.collectorButton});
        step(9, h -> new Actor[]{h.topBar.collectorButton, h.topBar.eliteChestButton, h.menu.skillsButton,
                h.topBar.battleButton, h.menu.dailyButton, h.menu.timeRewardButton, h.menu.shopButton});
    }

    /** From the menu at the step, through the battle portal into a level. */
    private static void level(int step) throws Exception {
        menu(step);
        game.gl(() -> {
            click(hud.topBar.battleButton);
            return null;
        });
        game.await("a level", () -> DungeonGame.instance.getScreen() instanceof DungeonScreen && BattleHud.instance != null
                && BattleHud.instance.getStage() != null);
    }

    /** In the level the hint's arrow stands in the target, and one tap on it moves one step, a second none. */
    private static void tapsOnce(Actor target, int next) throws Exception {
        assertNotNull(game.gl(() -> RunningGame.find((Group) target, a -> a instanceof TutorialArrow)));
        for (int tap = 0; tap < 2; tap++) {
            game.gl(() -> {
                click(target, target.getWidth() / 2, target.getHeight() / 2);
                return null;
            });
            assertEquals(next, (int) game.gl(Tutorial::getState));
        }
    }

    @Test
    public void c_theBattleStepsHintAndATapMovesOneStep() throws Exception {
        // Step 1: the first level after the tutorial battle; a tap in the fight moves on.
        level(1);
        tapsOnce(game.gl(() -> RunningGame.find(Battle.class)), 2);
        // Step 5: the stats plate of the battle HUD.
        level(5);
        tapsOnce(game.gl(() -> BattleHud.instance.statsPanel), 6);
    }

    @Test
    public void d_theStepSurvivesASaveAndALoad() throws Exception {
        assertEquals(5, (int) game.gl(() -> {
            Tutorial.setState(5);
            byte[] saved = GameManager.serialize();
            Tutorial.setState(2);
            GameManager.load(saved);
            return Tutorial.getState();
        }));
    }
}
