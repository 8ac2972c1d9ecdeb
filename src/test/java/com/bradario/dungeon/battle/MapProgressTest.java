/*
 * Enters battles in a running game under Robolectric and checks what they change: hash drops,
 * quest counters, zones completed, items unlocked, and the hell portal. The four tests run in name
 * order and share one static game, its main HUD, and the list of killed unit ids, so each test
 * begins by reopening the menu with menu(). Conditions passed to game.await are written as fight()
 * || check, so every evaluation first shoots whatever is still alive and moves loot onto the hero,
 * then tests the outcome. progress() reads a quest counter by group id and returns -1 when no
 * quest of that group is held.
 */
package com.bradario.dungeon.battle;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.badlogic.gdx.utils.Array;
import com.badlogic.gdx.utils.SnapshotArray;

import com.bradario.dungeon.DungeonGame;
import com.bradario.dungeon.debug.GameObject;
import com.bradario.dungeon.entity.component.HashPickup;
import com.bradario.dungeon.entity.component.base.MainBuilding;
import com.bradario.dungeon.entity.components.LootBehavior;
import com.bradario.dungeon.entity.components.Unit;
import com.bradario.dungeon.entity.state.HeroManager;
import com.bradario.dungeon.factory.CardFactory;
import com.bradario.dungeon.game.DamageText;
import com.bradario.dungeon.game.GameManager;
import com.bradario.dungeon.game.hud.BattleHud;
import com.bradario.dungeon.lang.Translator;
import com.bradario.dungeon.pooling.CaptionedImage;
import com.bradario.dungeon.quest.logic.QuestProgress;
import com.bradario.dungeon.screens.DungeonScreen;
import com.bradario.dungeon.ui.RunningGame;
import com.bradario.dungeon.ui.menu.MainHud;
import com.bradario.dungeon.world.targeting.Targeting;

import org.junit.AfterClass;
import org.junit.FixMethodOrder;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.junit.runners.MethodSorters;
import org.robolectric.RobolectricTestRunner;

/**
 * A player's progress through levels on the running game: what the monsters pay, the map's zones
 * and their bosses, and the quests that count the fights.
 */
@RunWith(RobolectricTestRunner.class)
@FixMethodOrder(MethodSorters.NAME_ASCENDING)
public class MapProgressTest {
    /**
     * Created on first use and shared by every test; close() exits it once at the end.
     */
    private static RunningGame game;
    /**
     * Replaced by each menu() call and again after the win in test b, because returning to the
     * menu gives a new HUD.
     */
    private static MainHud hud;
    /**
     * Unit ids that fight() shot, in order. The list carries over between tests, so test b clears
     * it before its own level.
     */
    private static final Array<String> killed = new Array<>();

    @AfterClass
    public static void close() throws Exception {
        // If no test ever reached menu(), no game exists and there is nothing to exit.
        if (game != null) RunningGame.exit();
    }

    /** Opens the menu anew past the tutorial, with no window open. */
    private static void menu() throws Exception {
        if (game == null) game = new RunningGame();
        hud = game.menu(10);
    }

    private static void awaitLevel() throws Exception {
        // The stage is required as well as the screen, because BattleHud.instance can exist before
        // its stage is set.
        game.await("a level", () -> DungeonGame.instance.getScreen() instanceof DungeonScreen && BattleHud.instance != null
                && BattleHud.instance.getStage() != null);
    }

    /**
     * Shoots every monster on the map dead, noting its name, and puts every drop on the hero (call
     * on the GL thread).
     */
    private static boolean fight() {
        // Fetched once for the whole pass. With no hero, drops are left where they are.
        GameObject hero = Targeting.hero();
        for (int i = 0; i < GameObject.objects.size; i++) {
            GameObject o = GameObject.objects.get(i);
            Unit unit = o.getBehavior(Unit.class);
            // Units that are already dead are skipped. fight() runs on every poll, so this keeps
            // each kill to a single entry in killed.
            if (unit != null && !unit.isDead()) {
                killed.add(unit.model.getId());
                unit.onHit(DamageText.COMMON.withValue(1e7f), null, 0, DamageText.hitFlag);
            }
            LootBehavior loot = o.getBehavior(LootBehavior.class);
            // Drops are placed on the hero so they are picked up without any walking.
            if (loot != null && hero != null) loot.setPosition(hero.position);
        }
        // Returning false leaves the result of fight() || condition to the condition, while the
        // kills still happen on every poll.
        return false;
    }

    private static MainBuilding level() {
        // This is null until the level's MainBuilding object exists. Test b therefore checks for
        // null before reading isFinished.
        for (GameObject o : GameObject.objects) if (o.getBehavior(MainBuilding.class) != null) return o.getBehavior(MainBuilding.class);
        return null;
    }

    /** The quest's progress, or -1 where no quest of the group is held. */
    private static long progress(String group) throws Exception {
        return game.gl(() -> {
            // The first quest whose group id matches is the one read.
            for (QuestProgress q : GameManager.getInstance().quests.quests) if (q.getGroupId().equals(group)) return q.getValue();
            return -1L;
        });
    }

    @Test
    public void a_monstersKilledInALevelDropHashAndCount() throws Exception {
        menu();
        // The balance is taken before the battle, so the assertion below measures only what this
        // level paid.
        long hashes = game.gl(GameManager.getInstance()::getHashes);
        game.gl(() -> {
            RunningGame.click(hud.topBar.battleButton);
            return null;
        });
        awaitLevel();
        // A level-up pays hash too, so the drop itself is looked for first.
        game.await("a hash drop", () -> fight() || GameObject.objects.select(o -> o.getBehavior(HashPickup.class) != null).iterator().hasNext());
        // Once a drop has been seen, this waits until the hero, who keeps receiving the loot, has
        // raised the balance.
        game.await("hash picked up", () -> fight() || GameManager.getInstance().getHashes() > hashes);
        assertTrue("kill_monsters counts", progress("kill_monsters") > 0);
    }

    /**
     * A zone chosen on the map sends that zone's boss; won, it is the zone completed: the next
     * zone's items reach the chests, and the map boss counts.
     */
    @Test
    public void b_aZoneOnTheMapSendsItsBossAndItsWinCompletesIt() throws Exception {
        menu();
        GameManager gm = GameManager.getInstance();
        game.gl(() -> {
            gm.addUnlockedZone("city");
            gm.quests.quests.add(new QuestProgress(gm.quests.registry.getQuest("kill_boss_map0"), CardFactory.questReward("kill_boss_map0", 0L)));
            return null;
        });
        game.tap(hud.topBar.mapButton);
        SnapshotArray<Actor> rows = hud.mapPanel.view.content.getChildren();
        // Takes the actor one position after the "city" label among the map content's children.
        // For example, a label at index 4 means the actor at index 5 is tapped.
        Actor city = game.gl(() -> rows.get(rows.indexOf(RunningGame.find(hud.mapPanel.view.content,
                a -> a instanceof Label && ((Label) a).getText().toString().equals(Translator.translate("city"))), true) + 1));
        // Kills left over from test a would otherwise satisfy the boss check.
        killed.clear();
        game.tap(city);
        awaitLevel();
        game.await("the level won", () -> fight() || level() != null && level().isFinished());
        assertTrue(game.gl(() -> level().isVictory()));
        // The message includes every id killed, so a failure shows which units fought.
        assertTrue("the city's boss: " + killed, killed.select(n -> n.startsWith("city_boss_")).iterator().hasNext());
        assertEquals(1, progress("kill_boss_map"));
        hud = game.menu(10);
        assertEquals(3, (int) game.gl(() -> gm.getTasks().completedZones));
        // With identity false, contains compares by equals rather than by reference.
        assertTrue("space's items", game.gl(() -> gm.raisedItems.contains("w_plazma_rifle", false)));
    }

    @Test
    public void c_theHerosUpgradeAndTheCollectorCount() throws Exception {
        menu();
        game.gl(() -> {
            // Enough bitcoin is granted that the upgrade can be paid for.
            GameManager.getInstance().addBitcoin(100000L);
            hud.heroWindow.open();
            return null;
        });
        game.tap(hud.heroWindow.upgradeTab);
        game.tap(game.gl(() -> RunningGame.find(hud.heroWindow.upgrades, a -> a instanceof CaptionedImage)));
        assertEquals(1, progress("upgrade_hero"));
        // The hero window is closed first so that the tap reaches the top bar's collector button.
        game.closeWindows(hud);
        game.tap(hud.topBar.collectorButton);
        assertEquals(1, progress("use_collector"));
    }

    /** The menu's hell portal: shut, a tap enters nothing; open, a tap enters the hell zone's battle. */
    @Test
    public void d_theHellPortalEntersHellOnceOpen() throws Exception {
        menu();
        game.tap(hud.topBar.hellButton);
        // The hell zone is not unlocked yet, so the tap must not switch the hero into it.
        assertTrue(game.gl(() -> !"hell".equals(HeroManager.INS.zoneKey)));
        game.gl(() -> {
            GameManager.getInstance().addUnlockedZone("hell");
            return null;
        });
        game.tap(hud.topBar.hellButton);
        awaitLevel();
        assertEquals("hell", game.gl(() -> HeroManager.INS.zoneKey));
    }
}
