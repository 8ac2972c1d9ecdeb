/*
 * Keeps one shared game state: progress objects, the hero, the wallet, preference storage and
 * change listeners. getInstance builds it lazily, and load rebuilds it from bytes through the
 * game's serializer; both then run init, which wires the sub-objects to this instance and to each
 * other. Balances for the "bitcoin" and "hash" currencies live in the wallet. Every balance change
 * made here goes through onCurrencyChanged, which updates two quest counters and informs
 * listeners. Most settings are keyed values in prefs, with a default returned when a key is
 * absent.
 */
package com.bradario.dungeon.game;

import com.badlogic.gdx.utils.Array;
import com.bradario.dungeon.DungeonGame;
import com.bradario.dungeon.quest.logic.QuestManager;
import com.bradario.dungeon.balance.GameBalance;
import com.bradario.dungeon.data.DataLoader;
import com.bradario.dungeon.data.zones.ZoneNames;
import com.bradario.dungeon.debug.SoundManager;
import com.bradario.dungeon.features.achievements.Achievements;
import com.bradario.dungeon.q.battle.BattleUnit;
import com.bradario.dungeon.q.battle.TaskQueue;
import com.bradario.dungeon.game.equipment.Equipment;
import com.bradario.dungeon.game.equipment.EquipmentItem;
import com.bradario.dungeon.hero.Hero;
import com.bradario.dungeon.hero.Item;
import com.bradario.dungeon.game.missions.Missions;
import com.bradario.dungeon.game.timereward.TimeRewardData;
import com.bradario.dungeon.storage.MapSerializer;
import com.bradario.dungeon.storage.PrefKeys;
import com.bradario.dungeon.storage.PrefsStorage;
import com.bradario.dungeon.wallet.Wallet;
import com.bradario.dungeon.game.collector.ZoneTable;
import com.bradario.dungeon.pooling.MaskedCounter;
import com.bradario.dungeon.save.FlatKeeper;
import com.bradario.dungeon.util.Defaults;
import com.bradario.dungeon.util.GameUtils;
import com.bradario.dungeon.util.SlotIds;

import java.util.Iterator;

/**
 * Process-wide singleton holding game progress, wallet, hero, preferences and listeners; it
 * is created lazily by getInstance or replaced by load.
 */
public class GameManager {
    /**
     * Null until getInstance or load runs. reset and load replace it, and saveGame serializes only
     * the current one, so references to an older instance point at state that is no longer saved.
     */
    private static GameManager instance = null;

    public Achievements achievements = new Achievements();
    public Missions missions = new Missions();
    public Equipment equipment = new Equipment();
    //preferences
    FlatKeeper prefs = new FlatKeeper();
    //hero
    Hero hero = new Hero();
    Wallet wallet = new Wallet();
    //battle
    TaskQueue tasks = new TaskQueue();
    MaskedCounter miner = new MaskedCounter(GameBalance.defaultCount);
    //data
    PlayerSettings settings = new PlayerSettings();

    private Array<Listener> listeners = new Array<Listener>();

    public QuestManager quests = new QuestManager();
    public c.c.a.RewardDeck deck = new c.c.a.RewardDeck();
    public Array<String> raisedItems = new Array<>(ZoneNames.all);
    public Array<String> newItems = new Array<>();
    public Array<String> unlockedZones = new Array<>();
    public ZoneTable collector = new ZoneTable();
    public TimeRewardData dailyRewards = new TimeRewardData();


    private c.c.a.RewardDeck.Listener deckListener = new DeckConvertListener(this);
    private Hero.HeroListener heroListener = new ReachLevelListener(this);


    public static MapSerializer<GameManager> saver = new ProgressSerializer();

    /**
     * Drops the current instance and builds a fresh one with default fields. Listeners and
     * progress held by the old instance are not carried over.
     */
    public static void reset() {
        instance = null;
        getInstance();
    }

    /**
     * Stores the bytes that serialize produces for the current instance in PrefsStorage.
     */
    public static void saveGame() {
        GameUtils.logValues("GameManager:saveGame");
        PrefsStorage.getInstance().save(serialize());
    }

    public static byte[] serialize() {
        return DungeonGame.instance.getSerializer().toBytes(instance);
    }

    /**
     * Each call registers new listener objects on tasks, deck, hero and wallet, so it must run
     * only once per instance: right after construction in getInstance, or after deserialization in
     * load. Missions, quests and achievements are initialised before quests.syncStats. refreshHero
     * comes last so the hero's skills see the collector bonus.
     */
    private void init() {
        tasks.addListener(new ZoneProgressListener(this));
        missions.init(this);
        quests.init(this);
        achievements.init(this);
        deck.addListener(deckListener);
        hero.addListener(heroListener);
        quests.syncStats();
        wallet.addListener(new PickupListener(this));
    
        refreshHero();
    }

    /**
     * This reads the MUSIC_VOLUME key and passes it to onMusicVolume; setMusicVolume writes the
     * same key, so the pairing holds.
     */
    private void notifyMusicVolume() {
        for (Listener l : listeners) {
            l.onMusicVolume(prefs.getFloat(PrefKeys.MUSIC_VOLUME, 1f));
        }
    }

    /**
     * The same pairing for sound: SOUND_VOLUME is sent to onSoundVolume, matching
     * setSoundVolume.
     */
    private void notifySoundVolume() {
        for (Listener l : listeners) {
            l.onSoundVolume(prefs.getFloat(PrefKeys.SOUND_VOLUME, 1f));
        }
    }

    /**
     * Creates the instance on the first call and runs init before returning it.
     */
    public static GameManager getInstance() {
        if (instance == null) {
            instance = new GameManager();
            instance.init();
        }
        return instance;
    }

    /**
     * Only calls increment on miner; getMinerProgress reads miner's value back.
     */
    public void stopMiner() {
        miner.increment();
    }

    public boolean isIntroPending() {
        return prefs.getBoolean(PrefKeys.INTRO_PENDING_KEY, true);
    }

    public void clearFirstLaunch() {
        prefs.putBoolean(PrefKeys.FIRST_GENERATION_KEY, false);
    }

    /**
     * Puts the collector's bonus stats on the hero and then refreshes the skills, so the refresh
     * sees the new stats.
     */
    public void refreshHero() {
        hero.getStats().putModifiers("collector", collector.bonusStats);
        hero.refreshSkills();
    }

    public void refreshTasks() {
        // Puts the current task modifiers on the hero's stats under the "tasks" key, next to the
        // "collector" modifiers set by refreshHero.
        hero.getStats().putModifiers("tasks", tasks.current());
    }

    /**
     * Sets an absolute balance rather than adding to it; setCurrency applies the difference.
     */
    public void setBitcoin(long newCount) {
        setCurrency("bitcoin", newCount);
    }

    public int getControlMode() {
        return settings.controlMode;
    }

    public long getHashes() {
        return wallet.sumAmount("hash");
    }

    public Hero getHero() {
        return hero;
    }

    /**
     * Counts the weapons in the hero's equipment plus the equipment entries held in the wallet.
     */
    public int getTotalItems() {
        return getHero().getEquipment().getWeaponCount() + wallet.countEquipment();
    }

    public Wallet getWallet() {
        return wallet;
    }

    public FlatKeeper getPrefs() {
        return prefs;
    }

    public String getLanguage() {
        return settings.language;
    }

    public TaskQueue getTasks() {
        return tasks;
    }

    public float getMusicVolume() {
        return prefs.getFloat(PrefKeys.MUSIC_VOLUME, Defaults.defaultVolume);
    }

    public boolean isRaised() {
        return prefs.getBoolean(PrefKeys.NO_ADS_KEY, false);
    }

    public boolean isNotificationOn() {
        return prefs.getBoolean(PrefKeys.NOTIFICATION, true);
    }

    public int getSlot() {
        return prefs.getInt(PrefKeys.SLOT_KEY, SlotIds.slotNone);
    }

    public boolean isBloodShown() {
        return prefs.getBoolean(PrefKeys.SHOW_BLOOD_STATE, true);
    }

    public float getSoundVolume() {
        return prefs.getFloat(PrefKeys.SOUND_VOLUME, Defaults.defaultVolume);
    }

    public boolean isAutoSave() {
        return prefs.getBoolean(PrefKeys.TIME_PET_SKILL_KEY, true);
    }

    public int getVibration() {
        return prefs.getInt(PrefKeys.MAX_ENERGY_KEY, 100);
    }

    /**
     * True if any non-null equipment item is affordable in both currencies and upgradable.
     */
    public boolean hasReadyItem() {
        Iterator<Item> iterator = getHero().getEquipment().getItems().values().iterator();
        while (iterator.hasNext()) {
            Item entity = iterator.next();
            if (entity == null)
                continue;
            if (isItemReady(entity))
                return true;
        }
        return false;
    }

    /**
     * True when a slot is still empty while the wallet holds an item of the slot's kind (its alias)
     * at or below GameBalance.minLevel.
     */
    public boolean hasItemForEmptySlot() {
        for (String slot : com.bradario.dungeon.hero.Equipment.allSlots) {
            String kind = com.bradario.dungeon.hero.Equipment.slotAliases.get(slot);
            Item item = getHero().getItem(slot);

            if (getWallet().hasTypeUpToLevel(kind, GameBalance.minLevel) && item == null) {
                return true;
            }
        }
        return false;
    }

    /**
     * raisedItems holds every name already seen, so newItems receives a name only the first time
     * it appears. Names that were in raisedItems from the start never reach newItems. contains
     * with false compares by equals, not by identity.
     */
    public void addNewItem(String newItem) {
        //not raised
        if (!raisedItems.contains(newItem, false)) {
            //add to raised
            raisedItems.add(newItem);
            //add to new
            newItems.add(newItem);
        }
    }

    public boolean trySpendBitcoin(long value) {
        return trySpend("bitcoin", value);
    }

    public boolean trySpendHashes(long value) {
        return trySpend("hash", value);
    }

    /**
     * Adds the items of the first zoneCount zones in data order. An index past the end, or a failing
     * zone lookup, is logged and skipped, so a large zoneCount is tolerated.
     */
    public void unlockZoneItems(int zoneCount) {
        Array<String> orderedKeys = DataLoader.zoneData.zones.orderedKeys();

        for (int i = 0; i < zoneCount; i++) {
            try {

                //if i is out of range
                String key = orderedKeys.get(i);

                for (String itemName : DataLoader.zoneData.zones.get(key).items) {
                    addNewItem(itemName);
                }
            } catch (Exception e) {
                GameUtils.logValues("updateZoneRaisedItems Exception");
            }
        }
    }

    public boolean hasHashes(long amount) {
        return amount <= getHashes();
    }

    public boolean isFirstLaunch() {
        return prefs.getBoolean(PrefKeys.FIRST_GENERATION_KEY, true);
    }

    /**
     * Deposits or consumes the difference, so the balance becomes value, then reports it to
     * the quests and listeners.
     */
    public void setCurrency(String currency, long value) {
        // Example: with a balance of 30, value 100 deposits 70, value 10 consumes 20, and an equal
        // value consumes 0. The balance is read again afterwards, so listeners get what the wallet
        // actually holds.
        long difference = value - getWallet().sumAmount(currency);
        if (difference > 0) getWallet().deposit(currency, difference);
        else getWallet().consume(currency, -difference);
        onCurrencyChanged(currency, getWallet().sumAmount(currency));
    }

    public void setRaised(boolean value) {
        prefs.putBoolean(PrefKeys.NO_ADS_KEY, value);
    }

    public boolean canAffordBitcoin(long value) {
        return value <= getBitcoins();
    }

    /**
     * Both quest totals are recomputed from the wallet whichever currency changed. The currency
     * and value arguments only go to the listeners.
     */
    private void onCurrencyChanged(String currency, long value) {
        //need to set quest progress
        long bitcoin = getWallet().sumAmount("bitcoin");
        long hashes = getWallet().sumAmount("hash");

        quests.setProgress("accumulate_bitcoins", bitcoin);
        quests.setProgress("accumulate_hashes", hashes);


        for (Listener l : listeners) {
            l.onCurrencyChanged(currency, value);
        }
    }

    public void setVibration(int amount) {
        prefs.putInt(PrefKeys.MAX_ENERGY_KEY, amount);
    }

    public void setAutoSave(boolean musicOn) {
        prefs.putBoolean(PrefKeys.TIME_PET_SKILL_KEY, musicOn);
    }

    public void setBloodShown(boolean shown) {
        prefs.putBoolean(PrefKeys.SHOW_BLOOD_STATE, shown);
    }

    private void notifyNotEnough(String currency) {
        for (Listener l : listeners) {
            l.onNotEnough(currency);
        }
    }

    /**
     * On success this spends the amount and plays the buy sound. On failure it notifies listeners
     * with the currency name.
     */
    public boolean trySpend(String currency, long price) {
        // The balance check comes first, so a failed purchase leaves the wallet and quests
        // unchanged and plays no sound.
        if (getWallet().hasAmount(currency, price)) {
            getWallet().tryConsume(currency, price);
            onCurrencyChanged(currency, getWallet().sumAmount(currency));
            SoundManager.getInstance().playSound(AssetPaths.buySound);
            return true;
        }
        notifyNotEnough(currency);
        return false;
    }

    public boolean isCameraShakeOn() {
        return prefs.getBoolean(PrefKeys.CAMERA_SHAKE_STATE, true);
    }

    public void setSoundVolume(float value) {
        // The value is stored before notifying because notifySoundVolume reads it back from prefs.
        prefs.putFloat(PrefKeys.SOUND_VOLUME, value);
        notifySoundVolume();
    }

    public void setLanguage(String language) {
        settings.language = language;
    }

    public void setNotificationOn(boolean on) {
        prefs.putBoolean(PrefKeys.NOTIFICATION, on);
    }

    public long getMinerProgress() {
        return miner.getValue();
    }

    public void clearIntroPending() {
        prefs.putBoolean(PrefKeys.INTRO_PENDING_KEY, false);
    }

    public void addUnlockedZone(String zoneName) {
        if (!unlockedZones.contains(zoneName, false)) {
            unlockedZones.add(zoneName);
        }
    }

    /**
     * Unlike trySpend, crediting plays no sound, but it still updates the quest totals and the
     * listeners.
     */
    public void addCurrency(String currency, long value) {
        getWallet().deposit(currency, value);
        onCurrencyChanged(currency, getWallet().sumAmount(currency));
    }

    /**
     * The new item leaves the wallet first, then removeItem moves whatever occupies the slot back
     * into the wallet, so equipping swaps items instead of discarding the old one. The quest
     * counter is set to 1 on every call.
     */
    public void equipItem(String slot, Item newItem) {
        wallet.removeEntry(newItem);
        removeItem(slot);
        getHero().equipItem(slot, newItem);
        quests.setProgress("first_equipped_item", 1L);
    }

    /**
     * A new listener immediately receives the current control mode and both volumes, 1 by
     * default, so it starts in sync.
     */
    public void addListener(Listener listener) {
        listeners.add(listener);
        listener.onControlModeChanged(settings.controlMode);
        listener.onSoundVolume(prefs.getFloat(PrefKeys.SOUND_VOLUME, 1f));
        listener.onMusicVolume(prefs.getFloat(PrefKeys.MUSIC_VOLUME, 1f));
    }

    public void setAgreementAccepted(boolean agreement) {
        prefs.putBoolean(PrefKeys.AGREEMENT, agreement);
    }

    /**
     * Replaces the instance with one built from bytes and wires it with init. Listeners registered
     * on the previous instance are not moved over.
     */
    public static void load(byte[] bytes) {
        instance = DungeonGame.instance.getSerializer().fromBytes(GameManager.class, bytes);
        instance.init();
    }

    public void setAimDistance(float distance) {
        prefs.putFloat(PrefKeys.AIM_DISTANCE, distance);
    }

    public void addEquipment(EquipmentItem item) {
        equipment.add(item);
    }

    public void setMinerSpeed(int mask) {
        miner.setValue(mask);
    }

    /**
     * Adds the hero's gold bonus on top of the base value; the total is both credited and returned.
     */
    public long collectBitcoin(long value) {
        // Example: a value of 100 with a bonus of 20 credits and returns 120.
        long amount = value + getHero().calcGoldBonus(value);
        addBitcoin(amount);
        return amount;
    }

    public void addTask(BattleUnit unit) {
        tasks.add(unit);
    }

    /**
     * Ready means the bitcoin price and the hash price are both covered by the current balances
     * and the item reports it can be upgraded.
     */
    public boolean isItemReady(Item item) {
        long hash = item.getHashPrice();
        long bitcoin = item.getBitcoinPrice();
        boolean affordable = canAffordBitcoin(bitcoin);
        boolean enoughHashes = hasHashes(hash);
        boolean upgradable = item.isUpgradable();
        return affordable && enoughHashes && upgradable;
    }

    public boolean isAgreementAccepted() {
        return prefs.getBoolean(PrefKeys.AGREEMENT, false);
    }

    public void setCameraShakeOn(boolean on) {
        prefs.putBoolean(PrefKeys.CAMERA_SHAKE_STATE, on);
    }

    public void setMusicVolume(float value) {
        prefs.putFloat(PrefKeys.MUSIC_VOLUME, value);
        notifyMusicVolume();
    }

    public void setControlMode(int mode) {
        settings.controlMode = mode;
    }

    public void addBitcoin(long value) {
        addCurrency("bitcoin", value);
    }

    public float getAimDistance() {
        return prefs.getFloat(PrefKeys.AIM_DISTANCE, 150f);
    }

    /** A won level's id is kept in the save. */
    public void markLevelPassed(int id) {
        prefs.putBoolean("level_passed_" + id, true);
    }

    /**
     * An empty slot returns false before any price check.
     */
    public boolean canUseItem(String itemSlot) {
        Item item = getHero().getEquipment().getItem(itemSlot);
        return item != null && isItemReady(item);
    }

    public void setFirstSession(boolean firstSession) {
        prefs.putBoolean(PrefKeys.FIRST_SESSION_KEY, firstSession);
    }

    public void setSlot(int slot) {
        prefs.putInt(PrefKeys.SLOT_KEY, slot);
    }

    public long getBitcoins() {
        return getWallet().sumAmount("bitcoin");
    }

    /**
     * The equipped item goes back into the wallet before it is unequipped; an empty slot does
     * nothing.
     */
    public void removeItem(String slot) {
        Item item = getHero().getItem(slot);
        if (item != null) {
            getWallet().addEntry(item);
            getHero().unequip(slot);
        }
    }

    /**
     * Removal matches by identity, so only the exact registered object is removed.
     */
    public void removeListener(Listener listener) {
        listeners.removeValue(listener, true);
    }

    /**
     * Every callback has an empty body, so a subclass overrides only the events it needs.
     */
    public static class Listener {

        /**
         * Called when a currency amount changes.
         */
        public void onCurrencyChanged(String currency, long newValue) {
        }

        /**
         * Within GameManager only addListener calls this; setControlMode changes the mode without
         * notifying.
         */
        public void onControlModeChanged(int mode) {
        }

        public void onMusicVolume(float musicVolume) {
        }

        public void onSoundVolume(float soundVolume) {
        }

        /**
         * Receives the name of the currency whose balance was too low in trySpend.
         */
        public void onNotEnough(String currency) {
        }
    }
}
