/*
 * Tests saving, loading, currency, equipping, levels and item rolls against one DungeonGame that
 * is never started. Before the class runs, a proxy Application hands out preferences kept in a
 * temporary folder and prints logs, audio is turned off, the data is loaded, and the game's
 * serializer is set to Kryo by reflection. Before each test, stored preferences are cleared and
 * GameManager is reset. loadSave calls the game's private load step, the same one used at startup,
 * and reports through the private isNewGame flag whether a save was found.
 */
package com.bradario.dungeon.state;

import com.badlogic.gdx.Application;
import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.backends.lwjgl3.Lwjgl3FileHandle;
import com.badlogic.gdx.backends.lwjgl3.Lwjgl3Files;
import com.badlogic.gdx.backends.lwjgl3.Lwjgl3Preferences;
import com.badlogic.gdx.utils.ObjectMap;
import com.bradario.dungeon.DungeonGame;
import com.bradario.dungeon.data.DataLoader;
import com.bradario.dungeon.debug.GameCore;
import com.bradario.dungeon.debug.SoundManager;
import com.bradario.dungeon.game.GameManager;
import com.bradario.dungeon.hero.Equipment;
import com.bradario.dungeon.hero.Hero;
import com.bradario.dungeon.hero.Item;
import com.bradario.dungeon.lang.Translator;
import com.bradario.dungeon.pooling.MaskedCounter;
import com.bradario.dungeon.q.gamedata.SpawnFactory;
import com.bradario.dungeon.storage.KryoSerializer;
import com.bradario.dungeon.storage.PrefsStorage;
import com.bradario.dungeon.util.GameUtils;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;

import java.io.File;
import java.lang.reflect.Field;
import java.lang.reflect.Method;
import java.lang.reflect.Proxy;
import java.nio.file.Files;

import static org.junit.Assert.*;

/** Game state: save and load, currency, equipping, XP and levels, random items. */
public class GameStateTest {
    /**
     * Shared by all tests and installed as DungeonGame.instance so that code reaching for the game
     * finds it.
     */
    private static DungeonGame game;

    @BeforeClass
    public static void initGdx() throws Exception {
        // Files from the classpath, preferences in a temporary folder, logs to stdout.
        File prefsDir = Files.createTempDirectory("prefs").toFile();
        // One Lwjgl3Preferences per name, cached so that repeated getPreferences calls return the
        // same object and see its unflushed writes.
        ObjectMap<String, Lwjgl3Preferences> prefs = new ObjectMap<>();
        Gdx.files = new Lwjgl3Files();
        Gdx.app = (Application) Proxy.newProxyInstance(Application.class.getClassLoader(), new Class[]{Application.class},
                (proxy, method, args) -> {
                    if (method.getName().equals("getPreferences")) {
                        String name = (String) args[0];
                        if (!prefs.containsKey(name)) prefs.put(name, new Lwjgl3Preferences(
                                new Lwjgl3FileHandle(new File(prefsDir, name), com.badlogic.gdx.Files.FileType.Absolute)));
                        return prefs.get(name);
                    }
                    // log(tag, message) is printed as tag, colon, message, and every other
                    // Application call returns null.
                    if (method.getName().equals("log")) System.out.println(args[0] + ": " + args[1]);
                    return null;
                });
        // Audio is off before the SoundManager is made, since no audio backend is set here.
        GameCore.audioEnabled = false;
        new SoundManager();
        DataLoader.load();
        game = new DungeonGame(null, "");
        DungeonGame.instance = game;
        Field assets = DungeonGame.class.getDeclaredField("serializer");
        assets.setAccessible(true);
        assets.set(game, new KryoSerializer());
    }

    @Before
    public void freshGame() {
        // Clearing the preferences before the reset means loadSave finds no save unless the test
        // writes one.
        PrefsStorage.clearAll();
        GameManager.reset();
    }

    /** Loads the save as DungeonGame.onLoaded does; true when it found none (a new game). */
    private static boolean loadSave() throws Exception {
        Method loadSave = DungeonGame.class.getDeclaredMethod("loadSave");
        loadSave.setAccessible(true);
        loadSave.invoke(game);
        Field isNewGame = DungeonGame.class.getDeclaredField("isNewGame");
        isNewGame.setAccessible(true);
        // true means no save was found and a new game began.
        return isNewGame.getBoolean(game);
    }

    private static Item roll(String name, int level) {
        return SpawnFactory.newBuilder().setName(name).setLevel(level).build();
    }

    @Test
    public void savedProgressLoadsBackTheSame() throws Exception {
        GameManager gm = GameManager.getInstance();
        // 1500 XP from level 1 ends at level 2 with 500 left, so the first level costs 1000.
        gm.getHero().gainXp(1500);
        gm.addBitcoin(1234);
        gm.getWallet().depositHash(7);
        // Read after the deposits, so the loaded game is compared with these totals rather than
        // with the added amounts.
        long bitcoins = gm.getBitcoins(), hashes = gm.getHashes();
        Item gun = roll("w_noobgun", 3);
        gm.getWallet().put(gun);
        gm.equipItem(Equipment.weaponSlot, gun);
        gm.getWallet().put(roll("h_armyhelmet", 2));
        gm.getWallet().keys.add("common_key");
        gm.setLanguage("ru");
        gm.setSoundVolume(0.25f);
        gm.getPrefs().putInt("tut_state", 3);
        // Matching this damage after loading shows the gun's rolled stats came back, not just its
        // name and level.
        float damage = gm.getHero().getDamage();

        // loadSave builds a new GameManager from the written save, so false here means that save
        // was found.
        GameManager.saveGame();
        assertFalse(loadSave());

        GameManager loaded = GameManager.getInstance();
        assertNotSame(gm, loaded);
        assertEquals(bitcoins, loaded.getBitcoins());
        assertEquals(hashes, loaded.getHashes());
        assertEquals("ru", loaded.getLanguage());
        assertEquals(0.25f, loaded.getSoundVolume(), 0);
        assertEquals(3, loaded.getPrefs().getInt("tut_state", 0));
        Hero hero = loaded.getHero();
        assertEquals(2, hero.getLevel());
        assertEquals(500, hero.getLevelData().getXp());
        Item loadedGun = hero.getItem(Equipment.weaponSlot);
        assertEquals("w_noobgun", loadedGun.getName());
        assertEquals(3, loadedGun.getLevel());
        assertEquals(gun.getProceduralStats().size, loadedGun.getProceduralStats().size);
        assertEquals(damage, hero.getDamage(), 0.001f);
        // Only the helmet is left in the wallet, because the gun moved to its slot.
        assertEquals(1, loaded.getWallet().countEquipment());
        // contains with false compares by equals, since the loaded key is a different String
        // object.
        assertTrue(loaded.getWallet().keys.contains("common_key", false));
    }

    @Test
    public void emptySaveStartsANewGame() throws Exception {
        assertTrue(loadSave());
        assertEquals(0, GameManager.getInstance().getBitcoins());
    }

    @Test
    public void spendingIsRefusedWhenShort() {
        GameManager gm = GameManager.getInstance();
        // -1 means the listener was never called.
        long[] told = {-1};
        gm.addListener(new GameManager.Listener() {
            @Override
            public void onCurrencyChanged(String currency, long newValue) {
                told[0] = newValue;
            }
        });
        gm.addBitcoin(100);
        // Spending more than the balance fails and leaves the balance unchanged.
        assertFalse(gm.trySpendBitcoin(150));
        assertEquals(100, gm.getBitcoins());
        assertTrue(gm.trySpendBitcoin(60));
        assertEquals(40, gm.getBitcoins());
        assertEquals("listeners hear the new balance", 40, told[0]);
    }

    @Test
    public void itemNamesReadInThePlayersLanguage() {
        GameManager gm = GameManager.getInstance();
        new Translator(gm);
        gm.setLanguage(Translator.russian);
        assertEquals("космолазер", Translator.translate("w_laser"));
    }

    @Test
    public void statValuesRoundAndCountersStartAtZero() {
        // Rounds to the nearest value at the given number of decimals: 0.46 to 0.5, 1.236 to 1.24,
        // and 2.6 to 3.
        assertEquals(0.5f, GameUtils.roundToDecimals(0.46f, 1), 1e-6f);
        assertEquals(1.24f, GameUtils.roundToDecimals(1.236f, 2), 1e-6f);
        assertEquals(3f, GameUtils.roundToDecimals(2.6f, 0), 0);
        // A new counter begins at 0, so one increment reads 1.
        MaskedCounter counter = new MaskedCounter();
        counter.increment();
        assertEquals(1, counter.getValue());
    }

    @Test
    public void equippingSwapsBetweenWalletAndSlot() {
        GameManager gm = GameManager.getInstance();
        Hero hero = gm.getHero();
        float bare = hero.getDamage();
        Item first = roll("w_noobgun", 1), second = roll("w_autopistol", 1);
        gm.getWallet().put(first);
        gm.getWallet().put(second);

        // Equipping takes the item out of the wallet.
        gm.equipItem(Equipment.weaponSlot, first);
        assertSame(first, hero.getItem(Equipment.weaponSlot));
        assertFalse(gm.getWallet().getEntries().contains(first, true));
        assertTrue(hero.getDamage() > bare);

        // Equipping over a filled slot puts the old item back in the wallet.
        gm.equipItem(Equipment.weaponSlot, second);
        assertSame(second, hero.getItem(Equipment.weaponSlot));
        assertTrue(gm.getWallet().getEntries().contains(first, true));

        // Emptying the slot brings damage back to the bare value.
        gm.removeItem(Equipment.weaponSlot);
        assertNull(hero.getItem(Equipment.weaponSlot));
        assertEquals(bare, hero.getDamage(), 0.001f);
    }

    @Test
    public void experienceRaisesLevelsAtTheThresholds() {
        Hero hero = GameManager.getInstance().getHero();
        long first = hero.getLevelData().getNextLevelXp();
        // One XP short of the threshold stays at level 1. The last point levels up and leaves 0 XP
        // carried over.
        hero.gainXp(first - 1);
        assertEquals(1, hero.getLevel());
        hero.gainXp(1);
        assertEquals(2, hero.getLevel());
        assertEquals(0, hero.getLevelData().getXp());
        // The next threshold is higher than the first.
        assertTrue(hero.getLevelData().getNextLevelXp() > first);
        // One large gain climbs several levels.
        hero.gainXp(100_000);
        assertTrue(hero.getLevel() > 3);
    }

    @Test
    public void randomItemIsRolledFromTheData() {
        Item item = SpawnFactory.newBuilder().setName("r_plastic").setLevel(4).build();
        assertEquals("ring", item.getType());
        // Level 4 rolls two stat slots and two bonus stats.
        assertEquals(4, item.getProceduralStats().size);
        // Weight 100 on level 2 is the only entry, so the roll can only give level 2.
        ObjectMap<Integer, Float> weights = new ObjectMap<>();
        weights.put(2, 100f);
        assertEquals(2, SpawnFactory.newBuilder().setName("w_noobgun").setLevelWeights(weights).build().getLevel());
    }
}
