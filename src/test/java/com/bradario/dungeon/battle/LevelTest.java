/*
 * Runs level scenarios under Robolectric on one shared RunningGame, created by the first level()
 * call and closed after the class. NAME_ASCENDING fixes the order through the letter prefixes, and
 * the two c_ tests sort by the rest of their names. State carries from test to test: the first
 * ends in a death, the second in a victory, and each waits for the menu before the next level
 * starts. GL work goes through game.gl, and game.await repeats a condition until it holds.
 */
package com.bradario.dungeon.battle;

import static com.bradario.dungeon.ui.RunningGame.click;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.utils.Align;
import com.bradario.dungeon.DungeonGame;
import com.bradario.dungeon.data.DataLoader;
import com.bradario.dungeon.debug.GameCore;
import com.bradario.dungeon.debug.GameObject;
import com.bradario.dungeon.entity.EntityFactory;
import com.bradario.dungeon.entity.component.BitcoinPickup;
import com.bradario.dungeon.entity.component.HashPickup;
import com.bradario.dungeon.entity.component.HealthPickup;
import com.bradario.dungeon.entity.component.SpriteComponent;
import com.bradario.dungeon.entity.component.base.MainBuilding;
import com.bradario.dungeon.entity.components.LootBehavior;
import com.bradario.dungeon.entity.components.Unit;
import com.bradario.dungeon.entity.state.DungeonSetup;
import com.bradario.dungeon.entity.state.HeroManager;
import com.bradario.dungeon.game.DamageText;
import com.bradario.dungeon.game.GameManager;
import com.bradario.dungeon.game.windows.PausePopup;
import com.bradario.dungeon.hero.Hero;
import com.bradario.dungeon.hero.Item;
import com.bradario.dungeon.lang.Translator;
import com.bradario.dungeon.physics.PhysicsWorld;
import com.bradario.dungeon.pooling.GameStage;
import com.bradario.dungeon.screens.LoadingScreen;
import com.bradario.dungeon.ui.RunningGame;
import com.bradario.dungeon.ui.menu.MainHud;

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
    /**
     * Shared by every test in name order. Each level() call returns the level it currently enters.
     */
    private static RunningGame game;

    @AfterClass
    public static void close() throws Exception {
        // Exits only if some test started the game.
        if (game != null) RunningGame.exit();
    }

    private static Hero hero() {
        return GameManager.getInstance().getHero();
    }

    private static MainBuilding level() throws Exception {
        if (game == null) game = new RunningGame();
        return game.level();
    }

    /** Waits for the menu that a level's end opens. */
    private static void menuAfter(MainHud old) throws Exception {
        // The menu counts as open when the screen is a LoadingScreen and MainHud is no longer the
        // instance captured earlier. Callers must capture old before the level's end can build a
        // new one.
        game.await("the menu", () -> DungeonGame.instance.getScreen() instanceof LoadingScreen && MainHud.getInstance() != old);
    }

    @Test
    public void a_afterADeathTheNextLevelStartsWithTheHeroAliveAtFullHealth() throws Exception {
        MainBuilding first = level();
        game.gl(() -> {
            while (!first.hero.isDead()) first.hero.damage(DamageText.COMMON.withValue(1e9f));
            return null;
        });
        menuAfter(MainHud.getInstance());
        MainBuilding next = level();
        // A no-op on the GL thread: it returns only after work already queued there has run.
        game.gl(() -> null);
        assertFalse("the hero starts alive", game.gl(next.hero::isDead));
        assertEquals(game.gl(hero()::getMaxHp), game.gl(hero()::getCurrentHp), 0.01f);
        // The new level starts at state 0.
        assertEquals(0, next.state);
    }

    /** The items of the level's zone that the wallet holds. */
    private static long zoneItems() {
        // Counts wallet entries whose name is in the current zone's item list. It counts entries,
        // not amounts. Call it on the GL thread.
        long n = 0;
        for (Item item : GameManager.getInstance().getWallet().getEntries()) {
            if (DataLoader.zoneData.zones.get(HeroManager.INS.zoneKey).items.contains(item.getName(), false)) n++;
        }
        return n;
    }

    @Test
    public void b_aWonLevelListsItsRewardCardsPaysThemLevelsUpAndOpensTheMenu() throws Exception {
        MainBuilding main = level();
        // Repeated by await: each pass kills every live unit until a boss exists. The main.boss ==
        // null check stops it from killing the boss itself.
        game.await("the boss", () -> {
            for (int i = 0; i < GameObject.objects.size; i++) {
                Unit unit = GameObject.objects.get(i).getBehavior(Unit.class);
                if (unit != null && !unit.isDead() && main.boss == null) unit.kill();
            }
            return main.boss != null;
        });
        GameManager gm = game.gl(GameManager::getInstance);
        // Bitcoins, zone items and hero level are read before the boss dies, as the baseline for
        // the reward checks.
        long coins = game.gl(gm::getBitcoins), items = game.gl(LevelTest::zoneItems);
        int level = game.gl(hero()::getLevel);
        game.gl(() -> {
            // One XP short of the next level: the experience card levels the hero up.
            hero().getLevelData().addXp(hero().getLevelData().getNextLevelXp() - hero().getLevelData().getXp() - 1);
            main.boss.kill();
            return null;
        });
        game.await("the result", main.resultWindow::isVisible);
        assertEquals(Translator.translate("victory"), game.gl(() -> main.resultWindow.titleLabel.getText().toString()));
        assertTrue("reward rows", game.gl(() -> main.resultWindow.content.getRows()) >= 3);
        // Each card once: the boss's bitcoin and the new level's 1000.
        assertEquals(coins + main.boss.model.getGoldReward() + 1000, (long) game.gl(gm::getBitcoins));
        // The reward cards add exactly one item from the zone.
        assertEquals(items + 1, (long) game.gl(LevelTest::zoneItems));
        assertEquals(level + 1, (int) game.gl(hero()::getLevel));
        menuAfter(MainHud.getInstance());
    }

    /** The sprite of the first drop of the kind, when it shows on the stage (call on the GL thread). */
    private static boolean shows(Class<?> kind) {
        for (GameObject go : GameObject.objects) {
            SpriteComponent sprite = go.getBehavior(SpriteComponent.class);
            if (go.getBehavior(kind) != null) return sprite != null && sprite.getSprite().getStage() != null && sprite.getSprite().isVisible();
        }
        return false;
    }

    @Test
    public void c_bitcoinHashAndPotionDropsShow() throws Exception {
        MainBuilding main = level();
        // Waits for any unit, then kills the first one with 1e9 damage, so its drops appear. A
        // potion is added 300 px right of the hero and 100 px up.
        game.await("a monster", () -> GameObject.objects.select(o -> o.getBehavior(Unit.class) != null).iterator().hasNext());
        game.gl(() -> {
            GameObject.objects.select(o -> o.getBehavior(Unit.class) != null).iterator().next().getBehavior(Unit.class).onHit(DamageText.COMMON.withValue(1e9f), null, 0, DamageText.hitFlag);
            EntityFactory.createHpPotion(main.hero.gameObject.position.cpy().add(300, 100));
            return null;
        });
        assertTrue("bitcoin", game.gl(() -> shows(BitcoinPickup.class)));
        assertTrue("hash", game.gl(() -> shows(HashPickup.class)));
        assertTrue("potion", game.gl(() -> shows(HealthPickup.class)));
    }

    @Test
    public void c_theArenaAndItsSpawnsLieInsideTheView() throws Exception {
        level();
        game.gl(() -> {
            // The map must fit the world width, and every spawn must lie strictly inside (0,
            // mapWidth).
            assertTrue("the walls", DungeonSetup.mapWidth() <= GameStage.worldWidth);
            for (Vector2 spawn : DungeonSetup.monsterSpawns) assertTrue("a monster's spawn", spawn.x > 0 && spawn.x < DungeonSetup.mapWidth());
            assertTrue("the hero's spawn", DungeonSetup.heroSpawn.x > 0 && DungeonSetup.heroSpawn.x < DungeonSetup.mapWidth());
            return null;
        });
    }

    @Test
    public void d_thePausePopupContinuesOverUnitsAndItsItemsButtonOpensTheBackpack() throws Exception {
        MainBuilding main = level();
        PausePopup popup = game.gl(() -> RunningGame.find(PausePopup.class));
        // The drop is created at the hero's position. The await that follows lets its sprite reach
        // a stage before it is moved.
        Actor drop = game.gl(() -> EntityFactory.createDrop(main.hero.gameObject.position, Item.create("w_noobgun"))
                .getBehavior(SpriteComponent.class).getSprite());
        game.await("the drop shows", () -> drop.getStage() != null);
        game.gl(() -> {
            // After pausing, the drop's sprite is moved under the frame's point (40, 40). That
            // point goes from stageMid to screen, then into the drop's own stage, since the two
            // stages map coordinates differently.
            click(popup.pauseButton);
            // The dropped item's picture under the frame's corner, where the player taps to continue.
            Vector2 corner = drop.getStage().screenToStageCoordinates(GameCore.instance.stageMid
                    .stageToScreenCoordinates(popup.frame.localToStageCoordinates(new Vector2(40, 40))));
            drop.setPosition(corner.x, corner.y, Align.center);
            return null;
        });
        game.gl(() -> {
            // The tap must continue the game even with a drop lying under it.
            click(popup.frame, 40, 40);
            return null;
        });
        assertFalse("continued", game.gl(() -> GameCore.instance.paused || popup.panel.isVisible()));
        // Captured before the backpack is opened, so menuAfter-style waiting can tell the new HUD
        // apart.
        MainHud old = MainHud.getInstance();
        game.gl(() -> {
            click(popup.pauseButton);
            click(popup.buttons.itemButton.image);
            return null;
        });
        game.await("the menu's backpack", () -> DungeonGame.instance.getScreen() instanceof LoadingScreen
                && MainHud.getInstance() != old && MainHud.getInstance().backpackPanel.view.isVisible());
    }

    @Test
    public void e_aDropComesToRestOnTheGround() throws Exception {
        MainBuilding main = level();
        // The drop starts 100 px above the hero. ground is the bottom of the hero's bounds.
        LootBehavior loot = game.gl(() -> EntityFactory.createDrop(main.hero.gameObject.position.cpy().add(0, 100),
                Item.create("w_noobgun")).getBehavior(LootBehavior.class));
        // At rest on the ground where the hero stands: asleep, or still short of Box2D's sleep
        // speed (at ~50 frames a second the resting drop keeps a creep of a fraction of a pixel).
        float ground = game.gl(() -> main.hero.gameObject.getBounds().y);
        // Positions and speeds are converted from Box2D meters to pixels. && binds before ||, so a
        // body that is still awake must be both slower than 1 px/s and lower than ground + 24.
        game.await("the drop at rest", () -> !loot.body.isAwake()
                || Math.abs(loot.body.getLinearVelocity().y) * PhysicsWorld.pixelsPerMeter < 1
                && loot.body.getPosition().y * PhysicsWorld.pixelsPerMeter < ground + 24);
    }
}
