package com.bradario.dungeon.hero;

import com.badlogic.gdx.utils.ObjectMap;
import com.badlogic.gdx.utils.OrderedMap;
import com.bradario.dungeon.balance.GameBalance;
import com.bradario.dungeon.data.DataLoader;
import com.bradario.dungeon.game.Stat;
import com.bradario.dungeon.loading.templates.ItemType;
import com.bradario.dungeon.pooling.MaskedCounter;
import com.bradario.dungeon.storage.MapSerializer;
import com.bradario.dungeon.upgrade.UpgradeResult;
import com.bradario.dungeon.util.GameUtils;

/**
 * A thing the player owns: a piece of equipment (weapon, helmet, ring, pet...) with its rolled
 * stats, grade and upgrade level, or a stack of a material (bitcoin, hash, keys) with an amount.
 * Its data comes from the item of the same id in the data file "items".
 */
public class Item {
    /**
     * Shared by every item.
     */
    public static MapSerializer<Item> serializer = new WeaponSerializer();

    public String id = "";
    int upgradeLevel = 0;
    OrderedMap<String, Stat> proceduralStats = new OrderedMap<>();
    ThingQuality quality = new ThingQuality();
    /**
     * Equipment keeps the default of 1; material stacks hold their amount here.
     */
    MaskedCounter count = new MaskedCounter(1L);
    ObjectMap<String, Object> otherData = new ObjectMap<>();
    String uniqueId = "";
    /**
     * Not saved. In this class only create fills it, and type, icon, stackable, score and prices
     * all read it.
     */
    private transient ItemType data;

    public static Item create(String id) {
        Item item = new Item();
        item.id = id;
        item.data = DataLoader.load(ItemType.class, id);
        return item;
    }

    public String getName() {
        return id;
    }

    /** The slot kind ("weapon", "ring", "amulet"...), or "material" for stacks. */
    public String getType() {
        return data.type;
    }

    public boolean isWeapon() {
        return Equipment.weaponSlot.equals(getType());
    }

    public String getIconName() {
        return data.iconName;
    }

    /** How far the item is upgraded, 0 to 1 (the bar that equipment shows instead of a count). */
    public float getBarValue() {
        // The float cast keeps this from being integer division. With a cap of 10, level 5 gives
        // 0.5.
        return upgradeLevel / (float) GameBalance.maxBonusLevel;
    }

    public int getLevel() {
        // A level that was never set reads as 1. setLevel stores a boxed int, so the Integer cast
        // holds.
        return (Integer) otherData.get("level", 1);
    }

    public void setLevel(int level) {
        otherData.put("level", level);
    }

    public void setTag(String tag) {
        otherData.put("tag", tag);
    }

    /** The ability an amulet grants (SpawnFactory tags amulets with an active skill's id), or null. */
    public String getTag() {
        return (String) otherData.get("tag");
    }

    public int getCategory() {
        return quality.grade;
    }

    public void setGrade(int grade) {
        quality.setGrade(grade);
    }

    public long getAmount() {
        return count.getValue();
    }

    public void setAmount(long amount) {
        count.setValue(amount);
    }

    public void addAmount(long amount) {
        count.add(amount);
    }

    public boolean isStackable() {
        return data.stackable;
    }

    /** Equipment, as against material stacks. */
    public boolean isEquipment() {
        return !isStackable();
    }

    /** Materials are never recorded as new items. */
    public boolean isSeen() {
        return isStackable();
    }

    public int getBaseScore() {
        return data.baseScore;
    }

    public boolean isUpgraded() {
        return upgradeLevel > 0;
    }

    /** An item can be upgraded until its upgrade level reaches the cap. */
    public boolean isUpgradable() {
        return upgradeLevel < GameBalance.maxBonusLevel;
    }

    public long getBitcoinPrice() {
        // Each upgrade level adds one more base price. A base of 100 at level 2 costs 300.
        return data.bitcoinPrice * (upgradeLevel + 1);
    }

    public long getHashPrice() {
        return data.hashPrice * (upgradeLevel + 1);
    }

    /**
     * One upgrade attempt: it fails with the grade's rollback chance, and a failure takes one
     * level back.
     */
    public UpgradeResult upgrade() {
        // At the cap nothing changes and the attempt counts as a failure.
        if (!isUpgradable()) return UpgradeResult.FAILURE;
        if (GameUtils.rollChance(quality.rollbackChance)) {
            // A failure never takes the level below 0. It also moves every rolled stat down with
            // the level.
            setUpgradeLevel(Math.max(0, upgradeLevel - 1));
            return UpgradeResult.FAILURE;
        }
        setUpgradeLevel(upgradeLevel + 1);
        return UpgradeResult.SUCCESS;
    }

    /** The equipment slot kind the item goes into. */
    public String getSlot() {
        return getType();
    }

    /** The rolled stat of that name; a slot stat's key also holds its slot's index. */
    public Stat getStat(String name) {
        // This searches by each stat's own name, not by map key, and returns the first match in
        // map order.
        for (Stat stat : proceduralStats.values()) {
            if (stat.name.equals(name)) return stat;
        }
        return null;
    }

    /** The rolled stat of that name, or a zero one where the item has none. */
    public Stat getParam(String name) {
        Stat stat = getStat(name);
        // A missing stat gives a new zero stat on every call; it is never stored on the item.
        return stat != null ? stat : Stat.create(name, Stat.TYPE_FLAT, 0, 0, 0);
    }

    public boolean hasDps() {
        return isWeapon();
    }

    /** Damage per second: damage over the shot delay (a delay of 0 or less counts as one second). */
    public float getDps() {
        float delay = getParam(StatNames.shotDelayKey).getCurrentValue();
        // A damage of 10 with a delay of 0.5 gives 20. With a delay of 0 it gives 10.
        return getParam(StatNames.damageKey).getCurrentValue() / (delay > 0 ? delay : 1);
    }

    /** Each rolled stat's text as the next upgrade level would show it ("value > next"). */
    public ObjectMap<String, String> getStatTexts() {
        ObjectMap<String, String> texts = new ObjectMap<>();
        for (Stat stat : proceduralStats.values()) {
            texts.put(stat.name, stat.getNextTransition());
        }
        return texts;
    }

    /** Material stacks can be neither equipped nor upgraded. */
    public boolean isLocked() {
        return isStackable();
    }

    public OrderedMap<String, Stat> getProceduralStats() {
        return proceduralStats;
    }

    public void setProceduralStats(OrderedMap<String, Stat> stats) {
        proceduralStats = stats;
    }

    public ObjectMap<String, Object> getOtherData() {
        return otherData;
    }

    public void setOtherData(ObjectMap<String, Object> otherData) {
        this.otherData = otherData;
    }

    public void setUniqueId(String uniqueId) {
        this.uniqueId = uniqueId;
    }

    /** Puts every rolled stat back at its base value. */
    public void initStats() {
        for (Stat stat : proceduralStats.values()) {
            // upgradeLevel is left as it is, so the stats fall out of step with it until
            // setUpgradeLevel runs again.
            stat.level = 0;
        }
    }

    /** Each upgrade level adds one step to every rolled stat. */
    public void setUpgradeLevel(int level) {
        upgradeLevel = level;
        // Stats set through setProceduralStats keep their own levels until this runs.
        for (Stat stat : proceduralStats.values()) {
            stat.level = level;
        }
    }

    public String getInfo() {
        return id + "[grade " + quality.grade + ", +" + upgradeLevel + ", x" + getAmount() + "] " + proceduralStats.values().toArray();
    }

    @Override
    public String toString() {
        return "Item{" + getInfo() + '}';
    }
}
