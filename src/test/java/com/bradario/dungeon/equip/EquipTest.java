package com.bradario.dungeon.equip;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.utils.ObjectMap;
import com.bradario.dungeon.game.GameManager;
import com.bradario.dungeon.game.Stat;
import com.bradario.dungeon.game.widgets.TwoStepButton;
import com.bradario.dungeon.hero.Equipment;
import com.bradario.dungeon.hero.Item;
import com.bradario.dungeon.q.gamedata.SpawnFactory;
import com.bradario.dungeon.ui.RunningGame;
import com.bradario.dungeon.ui.elements.cards.items.ItemCard;
import com.bradario.dungeon.ui.menu.EquipmentScreen;
import com.bradario.dungeon.ui.menu.HeroWindow;
import com.bradario.dungeon.ui.menu.MainHud;
import com.bradario.dungeon.ui.skills.SkillsWindow;

import org.junit.FixMethodOrder;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.junit.runners.MethodSorters;
import org.robolectric.RobolectricTestRunner;

/**
 * The hero window in the running menu, tapped as a player taps it: items move between the wallet
 * and the hero's slots through the item list (equip, then swap), and an upgrade needs two taps
 * (the first only shows the cost) and runs once; a skill-tree upgrade shows the skill it raised,
 * whose tap opens its details.
 */
@RunWith(RobolectricTestRunner.class)
@FixMethodOrder(MethodSorters.NAME_ASCENDING)
public class EquipTest {
    /**
     * These are shared by the tests, which run in name order; c_ runs last and closes the game.
     */
    private static RunningGame game;
    private static GameManager gm;
    private static EquipmentScreen screen;

    /** The menu with the tutorial done, and its hero window opened on the equipment tab. */
    private static void equipmentTab() throws Exception {
        // The game is created once and reused, so later tests start from what earlier ones left.
        if (game == null) game = new RunningGame();
        HeroWindow window = game.menu(10).heroWindow;
        gm = GameManager.getInstance();
        // Opened as the hero button would open it: nothing in the menu does yet.
        game.gl(() -> {
            window.open();
            return null;
        });
        tap(window.equipTab);
        screen = window.equipment;
        assertTrue(game.gl(screen::isVisible));
    }

    /**
     * The second, empty call makes another pass on the game thread, so work the click queued has
     * run before the caller reads state.
     */
    private static void tap(Actor actor) throws Exception {
        game.gl(() -> {
            RunningGame.click(actor);
            return null;
        });
        game.gl(() -> null);
    }

    /**
     * Each call makes a distinct helmet, so tests tell them apart by identity, not by name.
     */
    private static Item helmet() throws Exception {
        return game.gl(() -> {
            Item item = SpawnFactory.newBuilder().setName("h_armyhelmet").setLevel(1).setQuality(1).build();
            gm.getWallet().addEntry(item);
            return item;
        });
    }

    private static void tapCard(Item item) throws Exception {
        // Cards are matched by the exact item (==) because both helmets share a name.
        tap(RunningGame.find(screen.list, a -> a instanceof ItemCard && ((ItemCard) a).item == item));
    }

    private static boolean inWallet(Item item) throws Exception {
        // Array.contains with identity true compares by ==, not equals.
        return game.gl(() -> gm.getWallet().getEntries().contains(item, true));
    }

    @Test
    public void a_equipAndSwapMoveItemsBetweenWalletAndSlot() throws Exception {
        equipmentTab();
        Item first = helmet(), second = helmet();
        // The second helmet has each of the first one's stats, one higher, so each is compared and
        // differs whatever the roll (equal values stay white).
        game.gl(() -> {
            // Clearing first gives the second helmet exactly the first one's keys, nothing extra.
            second.getProceduralStats().clear();
            for (ObjectMap.Entry<String, Stat> e : first.getProceduralStats()) {
                Stat s = e.value;
                second.getProceduralStats().put(e.key, Stat.create(s.name, s.type, s.getBase() + 1, 0, 0, s.enabled));
            }
            return null;
        });
        // An empty slot lists the wallet's helmets; the chosen one is equipped from the wallet.
        tap(screen.slots.get(Equipment.helmetSlot));
        assertTrue(game.gl(screen.list::isVisible));
        tapCard(first);
        assertTrue(game.gl(screen.list.slot::isVisible));
        tap(screen.list.slot.button);
        assertSame(first, game.gl(() -> gm.getHero().getItem(Equipment.helmetSlot)));
        // Equipping takes the item out of the wallet.
        assertFalse(inWallet(first));
        // A full slot opens its item; equip lists the others, and the swap puts the old one back.
        tap(screen.slots.get(Equipment.helmetSlot));
        assertSame(first, screen.panel.item);
        tap(screen.panel.equipButton);
        tapCard(second);
        assertTrue(game.gl(screen.list.swapPanel::isVisible));
        // The offered helmet's stats are coloured against the worn one's.
        int compared = 0;
        for (Stat stat : second.getProceduralStats().values()) {
            if (stat.enabled) continue;
            compared++;
            assertNotEquals(stat.name, Color.WHITE, game.gl(() -> screen.list.swapPanel.getRow(stat.name).getColor()));
        }
        // Fails when no stat was checked, so the colour loop can't pass vacuously.
        assertTrue(compared > 0);
        tap(screen.list.swapPanel.target);
        assertSame(second, game.gl(() -> gm.getHero().getItem(Equipment.helmetSlot)));
        // The swapped-out helmet goes back into the wallet.
        assertTrue(inWallet(first));
        assertFalse(inWallet(second));
        // A list left open closes on a tab tap, and the slot opens it again, titled by its kind.
        tap(screen.slots.get(Equipment.ringLeftSlot));
        assertEquals("Ring", game.gl(() -> screen.list.title.getText().toString()));
        tap(MainHud.getInstance().heroWindow.heroTab);
        tap(MainHud.getInstance().heroWindow.equipTab);
        assertFalse(game.gl(screen.list::isVisible));
        tap(screen.slots.get(Equipment.ringLeftSlot));
        assertTrue(game.gl(screen.list::isVisible));
    }

    @Test
    public void b_skillUpgradeRewardOpensItsDetails() throws Exception {
        equipmentTab();
        SkillsWindow skills = game.gl(() -> {
            SkillsWindow w = new SkillsWindow();
            MainHud.getInstance().menu.addActor(w);
            w.show();
            // This hash balance is set before the tap so the currency is on hand for the
            // skill-tree upgrade.
            gm.addCurrency("hash", 100000);
            return w;
        });
        long level = gm.getHero().skillTree.getLevel();
        tap(skills.upgradeButton);
        assertEquals(level + 1, gm.getHero().skillTree.getLevel());
        assertTrue(game.gl(skills.rewardItem::isVisible));
        tap(skills.rewardItem);
        assertTrue("the reward opens the skill's details", game.gl(skills.details::isVisible));
    }

    @Test
    public void c_upgradeNeedsTwoTapsAndRunsOnce() throws Exception {
        // The shared game is closed even when the upgrade fails, and c_ is the last test by name.
        try {
            upgrade();
        } finally {
            game.close();
        }
    }

    private void upgrade() throws Exception {
        equipmentTab();
        Item item = helmet();
        game.gl(() -> {
            gm.equipItem(Equipment.helmetSlot, item);
            // At level 5 one run gives 6 (or 4 when it fails); a second run would give 3, 5 or 7.
            item.setUpgradeLevel(5);
            gm.addCurrency("bitcoin", 10000);
            gm.addCurrency("hash", 100);
            return null;
        });
        // The level check below reads the first stat, so there must be one.
        assertFalse(item.getProceduralStats().isEmpty());
        tap(screen.slots.get(Equipment.helmetSlot));
        // The price is read before any tap; exactly this amount must be charged once.
        long before = game.gl(gm::getBitcoins), price = item.getBitcoinPrice();
        tap(screen.panel.upgradeButton);
        assertTrue("the first tap shows the cost", game.gl(screen.panel.costTable::isVisible));
        assertFalse(game.gl(screen.panel.progressBar::isVisible));
        // The first tap only shows the cost and charges nothing.
        assertEquals(before, (long) game.gl(gm::getBitcoins));
        tap(screen.panel.upgradeButton);
        assertEquals(before - price, (long) game.gl(gm::getBitcoins));
        game.await("the upgrade", () -> !screen.panel.isVisible());
        // Extra frames give a second run time to happen. It would show as level 3, 5 or 7 and a
        // second charge.
        for (int i = 0; i < 60; i++) game.gl(() -> null);
        // The first stat's level stands for the upgrade result: 6 on success, 4 on failure.
        int level = item.getProceduralStats().values().toArray().first().level;
        assertTrue("upgraded once, level " + level, level == 4 || level == 6);
        assertEquals(before - price, (long) game.gl(gm::getBitcoins));
        // The two-tap button behind other confirmations confirms once per confirming tap.
        int[] calls = game.gl(() -> {
            int[] counts = new int[2];
            TwoStepButton button = new TwoStepButton("upgrade_btn") {
                @Override
                public void onPending() {
                    counts[0]++;
                }

                @Override
                public void onConfirmed() {
                    counts[1]++;
                }
            };
            // The first tap should only call onPending and the second only onConfirmed, each
            // exactly once.
            button.tap();
            button.tap();
            return counts;
        });
        assertEquals(1, calls[0]);
        assertEquals(1, calls[1]);
    }
}
