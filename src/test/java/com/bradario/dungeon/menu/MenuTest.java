package com.bradario.dungeon.menu;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.utils.Array;
import com.bradario.dungeon.DungeonGame;
import com.bradario.dungeon.debug.GameCore;
import com.bradario.dungeon.factory.CardFactory;
import com.bradario.dungeon.factory.RewardFactory;
import com.bradario.dungeon.game.GameManager;
import com.bradario.dungeon.game.popup.PopupPanel;
import com.bradario.dungeon.game.ui.BaseWindow;
import com.bradario.dungeon.hero.Item;
import com.bradario.dungeon.pooling.GameStage;
import com.bradario.dungeon.q.gamedata.SpawnFactory;
import com.bradario.dungeon.quest.logic.QuestData;
import com.bradario.dungeon.quest.logic.QuestManager;
import com.bradario.dungeon.quest.logic.QuestProgress;
import com.bradario.dungeon.quest.logic.QuestRegistry;
import com.bradario.dungeon.quest.model.QuestType;
import com.bradario.dungeon.screens.DungeonScreen;
import com.bradario.dungeon.ui.RunningGame;
import com.bradario.dungeon.ui.elements.cards.items.ItemCard;
import com.bradario.dungeon.ui.menu.MainHud;
import com.bradario.dungeon.ui.menu.MenuWindow;

import org.junit.FixMethodOrder;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.junit.runners.MethodSorters;
import org.robolectric.RobolectricTestRunner;

/**
 * The main menu of the running game, tapped as a player taps it: its buttons open their panels
 * with their content, a quest reward, the time reward and a level-up pay, a button the tutorial
 * locks does nothing, a quest's zone key opens its zone, a chest's reward shows in front, the
 * backpack merges three alike items and no fewer, and the battle portal enters a level (last, as
 * it leaves the menu).
 */
@RunWith(RobolectricTestRunner.class)
@FixMethodOrder(MethodSorters.NAME_ASCENDING)
public class MenuTest {
    /**
     * These are shared by the tests in name order; z_ runs last because it leaves the menu.
     */
    private static RunningGame game;
    private static MainHud hud;

    /** Opens the menu anew with the tutorial at the given step, with no window open. */
    private static void menu(int step) throws Exception {
        if (game == null) game = new RunningGame();
        hud = game.menu(step);
    }

    /** Taps the actor, then lets two frames draw (tables lay out when drawn). */
    private static void tap(Actor actor) throws Exception {
        game.tap(actor);
    }

    /** Taps the button; the window shows with rows in it, and is closed again. */
    private static void opens(Actor button, BaseWindow window) throws Exception {
        tap(button);
        // This waits for the window rather than checking once, since it may become visible only on
        // a later frame.
        game.await(button.getName() + " opens its window", window::isVisible);
        // Only a MenuWindow has a content table to check for rows.
        if (window instanceof MenuWindow) assertTrue(game.gl(() -> ((MenuWindow) window).content.hasChildren()));
        // Each window is hidden again so the next button opens with no window in the way.
        game.gl(() -> {
            window.hide();
            return null;
        });
    }

    @Test
    public void a_eachPanelOpensWithItsContent() throws Exception {
        menu(10);
        opens(hud.topBar.mapButton, hud.mapPanel.view);
        opens(hud.topBar.eliteChestButton, hud.chestPanel.view);
        opens(hud.topBar.collectorButton, hud.collectionPanel.list);
        opens(hud.menu.backpackButton, hud.backpackPanel.view);
        opens(hud.menu.skillsButton, hud.skillPanel.view);
        opens(hud.menu.loginRewardButton, hud.loginReward.view);
        opens(hud.menu.dailyButton, hud.questPanel.dialog);
        opens(hud.menu.achievementsButton, hud.achievementsPanel.dialog);
        opens(hud.menu.progressButton, hud.progressPanel.dialog);
        opens(hud.menu.optionsButton, hud.menu.settingsWindow);
        // The hero panel (the hero button over the avatar) opens the hero window.
        opens(hud.menu.topPanel, hud.heroWindow);
        // The backdrop covers the whole view, so no black shows behind the right-hand buttons.
        assertTrue(game.gl(() -> RunningGame.find(GameCore.instance.stageBack.getRoot(), a -> "back".equals(a.getName())).getWidth() >= GameStage.worldWidth));
        // Cloud save asks in the dialog, whose OK asks again in the confirm popup.
        tap(hud.menu.saveButton);
        game.await("the save dialog", hud.menu.dialogPanel::isVisible);
        tap(hud.menu.dialogPanel.rightButton);
        game.await("the confirm popup", PopupPanel.getInstance()::isVisible);
        tap(PopupPanel.getInstance().primaryButton);
        // The popup's primary button must close it.
        assertFalse(game.gl(PopupPanel.getInstance()::isVisible));
    }

    @Test
    public void b_rewardsPay() throws Exception {
        menu(10);
        GameManager gm = GameManager.getInstance();
        // The login reward of the first day.
        long before = game.gl(gm::getBitcoins);
        tap(hud.menu.loginRewardButton);
        tap(hud.loginReward.view.takeButton);
        // The first day's login reward is 100 bitcoin.
        assertEquals(before + 100, (long) game.gl(gm::getBitcoins));
        // A daily quest that is done: its take button pays its card through the deck.
        QuestData data = new QuestData();
        data.id = data.groupId = "kill_monsters";
        data.type = QuestType.DAILY;
        data.keyCardId = "";
        data.goal = 1;
        data.rewardCards = Array.with(RewardFactory.create("bitcoin", 50));
        // Windows are closed before the quest is added and the quest panel is opened.
        game.closeWindows(hud);
        game.gl(() -> {
            // The quest list is changed on the game thread, as all game state is here.
            gm.quests.quests.add(new QuestProgress(data, RewardFactory.create("kill_monsters", 1)));
            return null;
        });
        before = game.gl(gm::getBitcoins);
        tap(hud.menu.dailyButton);
        // The claim button is found by its listener's name; this done quest is the one claimed.
        tap(RunningGame.withListener(hud.questPanel.dialog, "QuestClaimListener"));
        assertEquals(before + 50, (long) game.gl(gm::getBitcoins));
        // The time reward: 30 s of play pay 30 bitcoin.
        game.closeWindows(hud);
        game.gl(() -> {
            // The time is reset and then 30 s added, so 30 s are counted when the frames below
            // begin.
            gm.dailyRewards.resetSinceClaim();
            gm.dailyRewards.addTime(30);
            return null;
        });
        before = game.gl(gm::getBitcoins);
        tap(hud.menu.timeRewardButton);
        tap(hud.timeReward.view.takeButton);
        // The check is >= because frames run between setting the time and claiming it, so a little
        // more time can count.
        assertTrue(game.gl(gm::getBitcoins) >= before + 30);
    }

    @Test
    public void c_aButtonTheTutorialLocksDoesNothing() throws Exception {
        // At step 7 the time reward waits for step 8: its button is hidden under a lock.
        menu(7);
        tap(hud.menu.timeRewardButton);
        assertFalse(game.gl(hud.timeReward.view::isVisible));
    }

    @Test
    public void d_aLevelUpPaysAndItsDialogCloses() throws Exception {
        menu(10);
        GameManager gm = GameManager.getInstance();
        long bitcoin = game.gl(gm::getBitcoins), hash = game.gl(gm::getHashes);
        game.gl(() -> {
            // Exactly the next level's XP, so the hero gains one level.
            gm.getHero().gainXp(gm.getHero().getLevelData().getNextLevelXp());
            return null;
        });
        game.await("the level-up dialog", hud.levelUpManager.dialog::isVisible);
        // One level-up pays 1000 bitcoin and 10 hash.
        assertEquals(bitcoin + 1000, (long) game.gl(gm::getBitcoins));
        assertEquals(hash + 10, (long) game.gl(gm::getHashes));
        tap(RunningGame.withListener(hud.levelUpManager.dialog, "ButtonClickListener"));
        assertFalse(game.gl(hud.levelUpManager.dialog::isVisible));
    }

    @Test
    public void e_aQuestsZoneKeyOpensItsZone() throws Exception {
        menu(10);
        GameManager gm = GameManager.getInstance();
        QuestManager quests = gm.quests;
        // The tutorial's quest taken, the first level quest is ready: the only take button.
        game.gl(() -> {
            quests.setProgress("tutorial_completed", 1);
            // Claiming the tutorial quest first leaves the level quest as the only one with a take
            // button.
            quests.claimReward(quests.quests.select(q -> q.getId().equals("tutorial_completed")).iterator().next());
            // Progress is set to the first level quest's goal, so that quest is ready.
            quests.setProgress("reach_level", QuestRegistry.goalForLevel(0));
            return null;
        });
        tap(hud.menu.achievementsButton);
        tap(RunningGame.withListener(hud.achievementsPanel.dialog, "QuestClaimListener"));
        // contains with identity false compares zone names with equals.
        assertTrue(game.gl(() -> gm.unlockedZones.contains("hell", false) && hud.mapPanel.isOpen("hell")));
    }

    @Test
    public void f_aChestsRewardShowsInFrontOfTheChests() throws Exception {
        menu(10);
        // A key is deposited so the chest panel offers an open action.
        game.gl(() -> GameManager.getInstance().getWallet().deposit("common_key", 1L));
        tap(hud.topBar.eliteChestButton);
        // The first row: the chest, its key count, its open button.
        tap(hud.chestPanel.view.content.getChildren().get(2));
        // The reward list must be both visible and above the chest panel in z-order.
        assertTrue(game.gl(() -> hud.actionSelector.list.isVisible()
                && hud.actionSelector.list.getZIndex() > hud.chestPanel.view.getZIndex()));
    }

    /** Puts new items of the given names into the wallet. */
    private static Array<Item> put(String... names) throws Exception {
        return game.gl(() -> {
            Array<Item> items = new Array<>();
            for (String name : names) {
                items.add(SpawnFactory.newBuilder().setName(name).build());
                GameManager.getInstance().getWallet().put(items.peek());
            }
            return items;
        });
    }

    /** Taps the items' cards in the backpack, then its merge button. */
    private static void pickAndMerge(Array<Item> items) throws Exception {
        // Cards are matched by the exact item, since same-named items make cards that look alike.
        for (Item item : items) tap(RunningGame.find(hud.backpackPanel.view, a -> a instanceof ItemCard && ((ItemCard) a).item == item));
        tap(hud.backpackPanel.view.mergeButton);
    }

    @Test
    public void g_theBackpackMergesThreeAlike() throws Exception {
        menu(10);
        GameManager gm = GameManager.getInstance();
        // The merge quest is added so that one merge shows as progress 1.
        QuestProgress quest = new QuestProgress(gm.quests.registry.getQuest("use_merge0"), CardFactory.questReward("use_merge0", 0L));
        game.gl(() -> {
            gm.quests.quests.add(quest);
            return null;
        });
        Array<Item> alike = put("w_noobgun", "w_noobgun", "w_noobgun");
        // The count is taken after the three new items are put in.
        int count = game.gl(() -> gm.getWallet().getEntries().size);
        tap(hud.menu.backpackButton);
        pickAndMerge(alike);
        game.await("the confirm dialog", hud.backpackPanel.confirm::isVisible);
        tap(hud.backpackPanel.confirm.confirmButton);
        Array<Item> entries = gm.getWallet().getEntries();
        for (Item item : alike) assertFalse(entries.contains(item, true));
        // Three items are removed and one merged item is added, which leaves two fewer.
        assertEquals(count - 2, entries.size);
        // The merged item is the wallet's last entry, at level 2.
        assertEquals("w_noobgun", entries.peek().getName());
        assertEquals(2, entries.peek().getLevel());
        assertEquals(1, quest.getValue());
    }

    @Test
    public void h_theBackpackRefusesFewerThanThreeAlike() throws Exception {
        menu(10);
        // Items 0, 1 and 3 are alike; item 2 is a different kind.
        Array<Item> items = put("r_plastic", "r_plastic", "h_mask", "r_plastic");
        int count = game.gl(() -> GameManager.getInstance().getWallet().getEntries().size);
        tap(hud.menu.backpackButton);
        // Two alike and another one.
        pickAndMerge(Array.with(items.get(0), items.get(1), items.get(2)));
        assertFalse(game.gl(hud.backpackPanel.confirm::isVisible));
        // The third alike makes the pick mergeable; the clear button empties it.
        pickAndMerge(Array.with(items.get(3)));
        game.await("the confirm dialog", hud.backpackPanel.confirm::isVisible);
        tap(hud.backpackPanel.confirm.cancelButton);
        // Clear empties the pick, so the merge tap that follows must not bring up the confirm
        // dialog.
        tap(hud.backpackPanel.view.clearButton);
        tap(hud.backpackPanel.view.mergeButton);
        assertFalse(game.gl(hud.backpackPanel.confirm::isVisible));
        // Nothing was merged, so the wallet keeps every entry.
        assertEquals(count, (int) game.gl(() -> GameManager.getInstance().getWallet().getEntries().size));
    }

    @Test
    public void z_battlePortalEntersALevel() throws Exception {
        menu(10);
        tap(hud.topBar.battleButton);
        game.await("a level", () -> DungeonGame.instance.getScreen() instanceof DungeonScreen);
        // Leaving the menu ends the shared game, so this test must run last.
        game.close();
    }
}
