package com.bradario.dungeon.tutorial;

import static com.bradario.dungeon.ui.RunningGame.click;
import static com.bradario.dungeon.ui.RunningGame.find;
import static com.bradario.dungeon.ui.RunningGame.withListener;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.Touchable;
import com.bradario.dungeon.DungeonGame;
import com.bradario.dungeon.debug.GameCore;
import com.bradario.dungeon.debug.GameObject;
import com.bradario.dungeon.entity.component.ItemPickup;
import com.bradario.dungeon.entity.component.pet.PetBehavior;
import com.bradario.dungeon.entity.components.LootBehavior;
import com.bradario.dungeon.entity.components.Unit;
import com.bradario.dungeon.game.GameManager;
import com.bradario.dungeon.game.dialog.MessageDialog;
import com.bradario.dungeon.game.hud.BattleHud;
import com.bradario.dungeon.hero.Equipment;
import com.bradario.dungeon.hero.Item;
import com.bradario.dungeon.lang.Translator;
import com.bradario.dungeon.q.battle.Battle;
import com.bradario.dungeon.q.gamedata.SpawnFactory;
import com.bradario.dungeon.screens.DungeonScreen;
import com.bradario.dungeon.screens.LoadingScreen;
import com.bradario.dungeon.screens.StartScreen;
import com.bradario.dungeon.ui.elements.cards.items.ItemCard;
import com.bradario.dungeon.ui.RunningGame;
import com.bradario.dungeon.ui.menu.MainHud;
import com.bradario.dungeon.util.ScreenNavigator;
import com.bradario.dungeon.view.ChestView;
import com.bradario.dungeon.wallet.Wallet;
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
    /**
     * One game serves every test here, in name order; the first test starts it, and each later
     * test builds on the save and screens the earlier ones left.
     */
    private static RunningGame game;
    private static MainHud hud;

    @AfterClass
    public static void close() throws Exception {
        // Only exits when a test actually started the game.
        if (game != null) RunningGame.exit();
    }

    /** Kills every unit still alive and puts every drop on the hero (call on the GL thread). */
    private static void fight() {
        GameObject hero = Targeting.hero();
        // The size is read on every pass, so objects appended while units die are visited too.
        for (int i = 0; i < GameObject.objects.size; i++) {
            GameObject o = GameObject.objects.get(i);
            Unit unit = o.getBehavior(Unit.class);
            if (unit != null && !unit.isDead()) unit.kill();
            LootBehavior loot = o.getBehavior(LootBehavior.class);
            if (loot != null && hero != null) loot.setPosition(hero.position);
        }
    }

    @Test
    public void a_aNewPlayerPlaysTheBattleWithTheLentPetAndTheBossDialogToTheMenuAtTheNextStep() throws Exception {
        game = new RunningGame();
        // The language buttons are told apart by their actor name alone.
        game.await("the languages", () -> find(Actor.class, a -> Translator.english.equals(a.getName())) != null);
        game.gl(() -> {
            click(find(Actor.class, a -> Translator.english.equals(a.getName())));
            StartScreen.PrivacyDialog privacy = find(StartScreen.PrivacyDialog.class);
            // The box is ticked first, since the accept button only shows while it is ticked.
            click(withListener(privacy, "PrivacyCheckListener"));
            click(withListener(privacy, "PrivacyAcceptListener"));
            return null;
        });
        game.await("the tutorial battle", () -> find(TutorialDialog.class) != null);
        // Read before the battle, so its reward can be checked afterwards as at least 1000 more.
        long coins = game.gl(GameManager.getInstance()::getBitcoins);
        // The tutorial screen behaviour is fetched once; its fields are then polled from the GL
        // thread.
        TutorialScreen screen = game.gl(() -> GameObject.objects.select(o -> o.getBehavior(TutorialScreen.class) != null)
                .iterator().next().getBehavior(TutorialScreen.class));
        assertTrue("the lent pet", game.gl(() -> GameObject.objects.select(o -> o.getBehavior(PetBehavior.class) != null).iterator().hasNext()));
        game.await("the boss's dialog", () -> {
            // The kill runs on every poll, so units that appear after an earlier poll are killed
            // too.
            fight();
            return screen.active && screen.boss == null && screen.dialog.isVisible();
        });
        game.await("the menu after the battle", () -> {
            fight();
            return DungeonGame.instance.getScreen() instanceof LoadingScreen && MainHud.getInstance() != null;
        });
        // A finished tutorial battle leaves the tutorial at step 1.
        assertEquals(1, (int) game.gl(Tutorial::getState));
        assertTrue(game.gl(GameManager.getInstance()::getBitcoins) >= coins + 1000);
        // The starter gun picked up is in the hero's hand, out of the wallet.
        Item gun = game.gl(() -> GameManager.getInstance().getHero().getItem(Equipment.weaponSlot));
        assertEquals("w_noobgun", gun.getName());
        assertFalse(game.gl(() -> GameManager.getInstance().getWallet().getEntries().contains(gun, true)));
    }

    /** Opens the menu anew at the step, with the hero at level 9 and no window open. */
    private static void menu(int step) throws Exception {
        MainHud old = MainHud.getInstance();
        game.gl(() -> {
            GameManager.getInstance().getHero().gainXp(100000000L);
            Tutorial.setState(step);
            ScreenNavigator.openMenuScreen();
            return null;
        });
        // The screen is already a LoadingScreen from any earlier menu, so only a fresh MainHud
        // instance shows the reopen finished.
        game.await("the menu", () -> DungeonGame.instance.getScreen() instanceof LoadingScreen && MainHud.getInstance() != old);
        hud = MainHud.getInstance();
        // Any window left open would cover the menu and take the taps meant for its buttons.
        game.closeWindows(hud);
    }

    /**
     * At the step the hint's arrow stands by the first button, the others are locked, and one tap
     * on it moves one step, a second none.
     */
    private static void step(int step, Function<MainHud, Actor[]> buttons) throws Exception {
        menu(step);
        Actor[] all = buttons.apply(hud);
        Actor button = all[0];
        // The arrow is looked for among the button's siblings, since it stands beside the button.
        assertNotNull(game.gl(() -> RunningGame.find(button.getParent(), a -> a instanceof TutorialArrow)));
        for (int i = 1; i < all.length; i++) {
            Actor other = all[i];
            // A locked button either refuses touches or is hidden.
            assertTrue(game.gl(() -> other.getTouchable() == Touchable.disabled || !other.isVisible()));
        }
        // Two taps: the first must move the step by one, and the second must not move it again.
        for (int tap = 0; tap < 2; tap++) {
            game.gl(() -> {
                click(button);
                return null;
            });
            // Whatever window the tap opened is closed before the next tap and the check.
            game.closeWindows(hud);
            assertEquals(step + 1, (int) game.gl(Tutorial::getState));
        }
    }

    @Test
    public void b_eachMenuStepHintsItsButtonAndATapMovesOneStep() throws Exception {
        // The first button in each list is the hinted one, and the rest must be locked at that
        // step.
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
        // Here the arrow sits inside the target, so the target must be a Group.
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
        // Step 1 is hinted on the Battle actor itself, and tapping it moves to 2.
        tapsOnce(game.gl(() -> RunningGame.find(Battle.class)), 2);
        // Step 5: the stats plate of the battle HUD.
        level(5);
        tapsOnce(game.gl(() -> BattleHud.instance.statsPanel), 6);
    }

    @Test
    public void d_theStepSurvivesASaveAndALoad() throws Exception {
        assertEquals(5, (int) game.gl(() -> {
            // Save at step 5, overwrite the step with 2, then load: reading 5 shows the step came
            // from the save.
            Tutorial.setState(5);
            byte[] saved = GameManager.serialize();
            Tutorial.setState(2);
            GameManager.load(saved);
            return Tutorial.getState();
        }));
    }

    private static void tap(Actor button) throws Exception {
        game.gl(() -> {
            click(button);
            return null;
        });
    }

    /** The hint's arrow stands beside the target or in it. */
    private static void hinted(Actor target) throws Exception {
        assertNotNull(game.gl(() -> RunningGame.find(target.getParent(), a -> a instanceof TutorialArrow)));
    }

    @Test
    public void e_theSkillChestAndHeroStepsRunFromTheButtonsTheyHint() throws Exception {
        // Step 2: with the hash for the next skill level, the skills button opens the skills
        // window, whose upgrade raises a skill and moves on.
        game.gl(() -> GameManager.getInstance().getWallet().depositHash(1000000L));
        menu(2);
        hinted(hud.menu.skillsButton);
        tap(hud.menu.skillsButton);
        game.await("the skills window", hud.skillPanel::isVisible);
        hinted(hud.skillPanel.upgradeButton);
        tap(hud.skillPanel.upgradeButton);
        assertEquals(3, (int) game.gl(Tutorial::getState));
        // After the upgrade, the reward and the close button appear.
        assertTrue(game.gl(() -> hud.skillPanel.rewardItem.isVisible() && hud.skillPanel.closeButton.isVisible()));
        // Step 3: the next level drops a common key under an arrow; once picked up, the menu's
        // chests hint their first chest, then the close button, which moves on.
        Wallet wallet = game.gl(GameManager.getInstance()::getWallet);
        // Any keys held are spent first, so exactly one key in the wallet means the dropped one
        // was picked up.
        game.gl(() -> wallet.tryConsume("common_key", wallet.sumAmount("common_key")));
        level(3);
        // The UnitArrow on the back stage marks the dropped key, and it must disappear once the
        // key is picked up.
        assertNotNull(game.gl(() -> RunningGame.find(GameCore.instance.stageBack.getRoot(), a -> a instanceof UnitArrow)));
        game.await("the key picked up", () -> {
            GameObject hero = Targeting.hero();
            for (int i = 0; i < GameObject.objects.size; i++) {
                // Only item pickups are moved onto the hero; units are left alive.
                ItemPickup loot = GameObject.objects.get(i).getBehavior(ItemPickup.class);
                if (loot != null && hero != null) loot.setPosition(hero.position);
            }
            return wallet.hasAmount("common_key", 1L);
        });
        assertNull(game.gl(() -> RunningGame.find(GameCore.instance.stageBack.getRoot(), a -> a instanceof UnitArrow)));
        // A chest rolls its reward from the items seen, and a key has no stats to roll.
        assertFalse(game.gl(() -> GameManager.getInstance().raisedItems.contains("common_key", false)));
        // Picked-up key 1 plus this deposit makes 2; opening the chest spends one, leaving the 1
        // checked below.
        game.gl(() -> wallet.deposit("common_key", 1L));
        menu(3);
        hinted(hud.topBar.eliteChestButton);
        tap(hud.topBar.eliteChestButton);
        game.await("the chests", hud.chestPanel.view::isVisible);
        ChestView chest = hud.chestPanel.firstChest;
        // The arrow's tip (its right end, which it turns about) stands by the chest's middle.
        Vector2 tip = game.gl(() -> {
            Actor arrow = RunningGame.find(hud.chestPanel.view, a -> a instanceof TutorialArrow);
            // The arrow's point (its width, half its height) is turned into the chest's
            // coordinates, and must fall within 40 units of the chest's centre.
            return arrow.localToActorCoordinates(chest, new Vector2(arrow.getWidth(), arrow.getHeight() / 2));
        });
        assertTrue(tip.dst(chest.getWidth() / 2, chest.getHeight() / 2) < 40);
        // The tap on the chest opens it: the key spent, the reward in front; then the close button.
        tap(chest);
        assertEquals(1L, (long) game.gl(() -> wallet.sumAmount("common_key")));
        // One hint stands, at the close button: the list shown again holds none.
        assertEquals(1, (int) game.gl(() -> {
            int arrows = 0;
            // Only the view's direct children are counted.
            for (Actor a : hud.chestPanel.view.getChildren()) if (a instanceof TutorialArrow) arrows++;
            return arrows;
        }));
        // The reward list has to stand above the chest view to be seen.
        assertTrue(game.gl(() -> hud.actionSelector.list.isVisible()
                && hud.actionSelector.list.getZIndex() > hud.chestPanel.view.getZIndex()));
        hinted(hud.chestPanel.view.closeButton);
        // Closing the chests reopens the menu, so a new MainHud is awaited and read.
        MainHud before = hud;
        tap(hud.chestPanel.view.closeButton);
        assertEquals(4, (int) game.gl(Tutorial::getState));
        game.await("the menu again", () -> DungeonGame.instance.getScreen() instanceof LoadingScreen && MainHud.getInstance() != before);
        hud = MainHud.getInstance();
        game.closeWindows(hud);
        // Step 4: the hero panel opens the hero window, whose hinted equipment tab moves nothing;
        // an amulet equipped from the amulet slot's list moves on.
        Item amulet = game.gl(() -> {
            // The amulet is put in the wallet so the amulet slot's list has a card to pick.
            Item item = SpawnFactory.newBuilder().setName("a_bone").build();
            wallet.put(item);
            return item;
        });
        hinted(hud.menu.heroPanel.avatar);
        // The arrow is checked beside the avatar, but the tap goes to the top panel that contains
        // it.
        tap(hud.menu.topPanel);
        game.await("the hero window", hud.heroWindow::isVisible);
        hinted(hud.heroWindow.equipTab);
        tap(hud.heroWindow.equipTab);
        // The equipment tab is hinted, yet tapping it must leave the step at 4.
        assertEquals(4, (int) game.gl(Tutorial::getState));
        tap(hud.heroWindow.equipment.slots.get(Equipment.amuletSlot));
        tap(find(hud.heroWindow.equipment.list, a -> a instanceof ItemCard));
        tap(hud.heroWindow.equipButton);
        assertEquals(amulet, game.gl(() -> GameManager.getInstance().getHero().getItem(Equipment.amuletSlot)));
        assertEquals(5, (int) game.gl(Tutorial::getState));
        assertTrue(game.gl(() -> hud.heroWindow.closeButton.isVisible() && hud.heroWindow.upgradeTab.isVisible()));
        // Its "Well done" message: once typed out, a tap on its OK closes it.
        MessageDialog dialog = game.gl(MessageDialog::getInstance);
        assertTrue(game.gl(dialog::isVisible));
        game.await("the message closed by its OK", () -> {
            // The tap is repeated on every poll, since OK only closes the message once its text is
            // fully typed out.
            click(dialog.confirmButton);
            return !dialog.isVisible();
        });
        // Step 6: with the battle's gun ready, again through the hero panel, the hinted upgrade tab moves
        // nothing; the hero's upgrade paid moves on and the equipment tab shows again.
        game.gl(() -> {
            // The coins make sure the hero upgrade can be paid.
            GameManager.getInstance().addBitcoin(100000000);
            return null;
        });
        menu(6);
        tap(hud.menu.topPanel);
        game.await("the hero window", hud.heroWindow::isVisible);
        hinted(hud.heroWindow.upgradeTab);
        tap(hud.heroWindow.upgradeTab);
        // A second tap on the tab must not move the step either.
        tap(hud.heroWindow.upgradeTab);
        assertEquals(6, (int) game.gl(Tutorial::getState));
        long bitcoin = game.gl(GameManager.getInstance()::getBitcoins);
        tap(hud.heroWindow.upgradeButton);
        assertTrue(game.gl(GameManager.getInstance()::getBitcoins) < bitcoin);
        assertEquals(7, (int) game.gl(Tutorial::getState));
        assertTrue(game.gl(() -> hud.heroWindow.closeButton.isVisible() && hud.heroWindow.equipTab.isVisible()));
    }
}
