/*
 * Models the player hero: derived stats, current HP and MP, equipment, level, skill tree and
 * upgrade tiers, plus the damage it deals and takes. Every derived number is read from one Stats
 * object that joins data base values with modifier sets keyed by equipment slot, by skill id and
 * by "upgradeBonus". Each change to those sets is followed by refreshSkills, because skill levels
 * are themselves read back out of the stats. Registered listeners are told of each change and are
 * brought up to date as soon as they are added.
 */
package com.bradario.dungeon.hero;

import com.badlogic.gdx.math.MathUtils;
import com.badlogic.gdx.utils.Array;
import com.badlogic.gdx.utils.ObjectMap;
import com.badlogic.gdx.utils.OrderedMap;
import com.bradario.dungeon.balance.GameBalance;
import com.bradario.dungeon.game.DamageText;
import com.bradario.dungeon.game.EntryMaps;
import com.bradario.dungeon.game.Stat;
import com.bradario.dungeon.game.Stats;
import com.bradario.dungeon.data.DataLoader;
import com.bradario.dungeon.data.models.HeroData;
import com.bradario.dungeon.settings.HeroDefaults;
import com.bradario.dungeon.storage.MapSerializer;
import com.bradario.dungeon.util.GameUtils;
import progress.tracking.LevelTracker;

import static com.bradario.dungeon.hero.StatNames.*;

public class Hero {
    /**
     * Upper bound of the defense-over-100 ratio in calcArmorReduction, reached at a defense of
     * 1100.
     */
    private static float MAX_RATIO = 11;
    /**
     * Highest damage reduction percent applyDefense will use, whatever calcArmorReduction returns.
     */
    private static float DEFENSE_CAP = 60;
    /**
     * Highest dodge percent rollDodge will use, however much dodge the stats hold.
     */
    private static float DODGE_CAP = 50;
    public static MapSerializer<Hero> SERIALIZER = new HeroSerializer();

    public SkillTree skillTree;
    String name = HeroDefaults.DEFAULT_NAME;
    /**
     * Holds base values plus every modifier set; getters such as getMaxHp, getDamage and
     * getMoveSpeed all read from it.
     */
    private transient Stats stats = new Stats();
    /**
     * Starts at 0 and is raised to the maximum by refillAll at the end of loadData.
     */
    private transient float currentHp = 0;
    private transient float currentMp = 0;
    /**
     * One flat Stat per upgradeable key, rewritten in place by updateUpgradeStats and registered
     * as the "upgradeBonus" modifier set.
     */
    private transient OrderedMap<String, Stat> upgradeStats = EntryMaps.indexByKey(
            Stat.create(hpKey, Stat.TYPE_FLAT, 0, 0, 0),
            Stat.create(mpKey, Stat.TYPE_FLAT, 0, 0, 0),
            Stat.create(damageKey, Stat.TYPE_FLAT, 0, 0, 0)
    );

    HeroLevel heroLevel;
    Equipment equipment;
    /**
     * upgradeHp raises the hp and mp upgrades by the same count, and calcHeroUpgradeCost sums both
     * of their prices.
     */
    HeroUpgrade hpUpgrade, damageUpgrade, mpUpgrade;
    private transient Array<HeroListener> listeners = new Array<>();

    /**
     * The three upgrades are built first because loadData reads their levels through
     * updateUpgradeStats.
     */
    public Hero() {
        heroLevel = new HeroLevel();
        equipment = new Equipment();
        damageUpgrade = new HeroUpgrade(1, GameBalance.minerSpeedBase, GameBalance.maxRarity, GameBalance.growthRate);
        hpUpgrade = new HeroUpgrade(1, GameBalance.minerSpeedStep, GameBalance.hashCap, GameBalance.growthRate);
        mpUpgrade = new HeroUpgrade(1, GameBalance.scaleBase, GameBalance.energyMax, GameBalance.growthRate);
        loadData();
    }

    /**
     * MathUtils.random(0, 100) draws an integer from 0 to 100 inclusive, so a 30 percent chance
     * succeeds on draws 0 through 29; rollAccuracy and rollDodge use the same test.
     */
    private boolean rollCrit() {
        float p = stats.getPercent(critChanceKey);
        return MathUtils.random(0, 100) < p;
    }

    /**
     * Order matters: base stats and upgrade modifiers must be in place before refillAll, or
     * current HP and MP would be set from incomplete maxima.
     */
    final void loadData() {
        HeroData data = DataLoader.load(HeroData.class, "hero_data");

        skillTree = new SkillTree(data.skillIds);
        stats.putAllBase(data.baseStats);
        updateUpgradeStats();
        refillAll();
    }

    private void notifyLevelUp() {
        for (HeroListener heroListener : listeners) {
            heroListener.onLevelUp(heroLevel);
        }
    }


    private void notifyRegen() {
        for (HeroListener heroListener : listeners) {
            heroListener.onRegen(currentHp, getMaxHp());
        }
    }

    private void notifyLevelChanged() {
        for (HeroListener heroListener : listeners) {
            heroListener.onLevelChanged(heroLevel);
        }
        // The global level tracker is updated after the listeners, on every level change including
        // undoLevel.
        LevelTracker.setLevel((long) heroLevel.getLevel());
    }

    private void notifyShieldRegen() {
        for (HeroListener heroListener : listeners) {
            heroListener.onShieldRegen(currentMp, getMaxMp());
        }
    }

    /**
     * Passes each upgrade's level minus one, so an upgrade still at its starting level 1 passes 0;
     * the set is re-registered under the same key each time.
     */
    void updateUpgradeStats() {
        upgradeStats.get(hpKey).set(0, hpUpgrade.getBonusStep(), hpUpgrade.getLevel() - 1);
        upgradeStats.get(mpKey).set(0, mpUpgrade.getBonusStep(), mpUpgrade.getLevel() - 1);
        upgradeStats.get(damageKey).set(0, damageUpgrade.getBonusStep(), damageUpgrade.getLevel() - 1);
        stats.putModifiers("upgradeBonus", upgradeStats);
    }

    public void refillMp() {
        currentMp = getMaxMp();
    }

    /**
     * Does nothing unless both weapon slots hold an item.
     */
    public void swapWeapons() {
        Item s1 = equipment.getItem(Equipment.weaponSlot);
        Item s2 = equipment.getItem(Equipment.secondWeaponSlot);

        if (s1 == null || s2 == null) return;

        // Both slots are emptied first so the main weapon's modifiers are removed before the other
        // weapon's are applied in its place.
        unequip(Equipment.weaponSlot);
        unequip(Equipment.secondWeaponSlot);

        equipItem(Equipment.weaponSlot, s2);
        equipItem(Equipment.secondWeaponSlot, s1);

    }

    /**
     * Each skill's bonus level is read from the stat named by the skill id, so items or upgrades
     * can raise it; the skill's own stats then go back in as a modifier set under that id.
     */
    public void refreshSkills() {
        for (ObjectMap.Entry<String, Skill> s : skillTree.getSkills()) {
            // The cast truncates, so a stat value of 2.7 gives skill level 2.
            int skillLevel = (int) stats.getValue(s.key);
            s.value.setSkillLevel(skillLevel);
            stats.putModifiers(s.key, s.value.getModifiers());
        }
    }

    public float getCurrentHp() {
        return currentHp;
    }

    public float getCurrentMp() {
        return currentMp;
    }

    public boolean hasMp(float val) {
        return currentMp >= val;
    }

    public Equipment getEquipment() {
        return equipment;
    }

    public HeroLevel getLevelData() {
        return heroLevel;
    }

    public HeroLevel getHeroLevel() {
        return heroLevel;
    }

    public void setCurrentMp(float currentMp) {
        this.currentMp = currentMp;
    }

    public int getLevel() {
        return heroLevel.getLevel();
    }

    public int getHpLevel() {
        return hpUpgrade.getLevel();
    }

    public int getDamageLevel() {
        return damageUpgrade.getLevel();
    }

    public float getMaxHp() {
        return stats.getValue(hpKey);
    }

    public float getMaxMp() {
        return stats.getValue(mpKey);
    }

    public float getMoveSpeed() {
        return stats.getValue(moveSpeedKey);
    }

    public float getReloadDelay() {
        return stats.getValue(reloadDelayKey);
    }

    public float getShotDelay() {
        return stats.getValue(shotDelayKey);
    }

    public String getName() {
        return name;
    }

    public Stats getStats() {
        return stats;
    }

    /**
     * Any value below 1 counts as dead, so 0.5 HP is already dead.
     */
    public boolean isDead() {
        return currentHp < 1;
    }

    public void refillHp() {
        currentHp = getMaxHp();
    }

    public void refillAll() {
        refillHp();
        refillMp();
    }

    /**
     * Returns 0 without a weapon or when the weapon's extra data has no "useStat0" entry;
     * otherwise that entry names a stat whose percent scales val, e.g. val 50 at 20 percent gives
     * 10.
     */
    private float calcWeaponBonus(float val) {
        Item w = equipment.getItem(Equipment.weaponSlot);
        if (w == null) return 0;

        ObjectMap modifiers = w.getOtherData();
        float result = 0;
        if (modifiers.containsKey("useStat0")) {
            String k = (String) modifiers.get("useStat0");
            float p = stats.getPercent(k);
            result += val * (p / 100.f);
        }

        return result;
    }

    public int calcDamageUpgradeCost(int levels) {
        return damageUpgrade.calcTotalPrice(levels);
    }

    /**
     * Only the hp upgrade's level is checked, although upgradeHp raises the mp upgrade too.
     */
    public boolean wouldExceedHpLimit(int levels) {
        return hpUpgrade.getLevel() + levels > GameBalance.maxBonusLevel;
    }

    public void setName(String newName) {
        this.name = newName;
    }

    /**
     * Silently does nothing when the limit would be passed.
     */
    public void upgradeHp(int levels) {
        if (wouldExceedHpLimit(levels)) return;
        hpUpgrade.addLevels(levels);
        mpUpgrade.addLevels(levels);
        updateUpgradeStats();
    }

    public void upgradeDamage(int levels) {
        if (wouldExceedDamageLimit(levels)) return;
        damageUpgrade.addLevels(levels);
        updateUpgradeStats();
    }

    public void undoLevel() {
        heroLevel.undoLevel();
        notifyLevelChanged();
    }

    /**
     * Refuses a change that would take MP below zero and leaves it as it was, e.g. 5 MP with delta
     * -8 returns false; a result above the maximum is clamped.
     */
    public boolean changeMp(float delta) {
        float newVal = currentMp + delta;
        if (newVal >= 0) {
            currentMp = MathUtils.clamp(newVal, 0, getMaxMp());
            notifyShieldRegen();
            return true;
        }
        return false;
    }

    public boolean hasHp(float value) {
        return currentHp >= value;
    }

    public float getDamage() {
        return stats.getValue(damageKey);
    }

    /**
     * A negative percent shortens the time: t 2 with -25 percent gives 2 + (-25 * 2 / 100) = 1.5.
     */
    public float scaleCooldown(float t) {
        return t + stats.getPercent(cooldownKey) * t / 100;
    }

    public void setCurrentHp(float currentHp) {
        this.currentHp = currentHp;
    }

    public float getJumpHeight() {
        return stats.getValue(jumpKey);
    }

    /**
     * An item in the second weapon slot is stored but adds no stats; every other slot applies the
     * item's procedural stats under the slot's name.
     */
    public void equipItem(String slot, Item weapon) {
        boolean isMainSlot = !slot.equals(Equipment.secondWeaponSlot);

        equipment.put(slot, weapon);
        if (isMainSlot) {
            applyStats(slot, weapon);
        }

        notifyEquipped(weapon, slot);

        if (slot.equals(Equipment.weaponSlot)) {
        }
    }

    /**
     * Mirrors equipItem: the second weapon slot has no modifier set to remove.
     */
    public void unequip(String slot) {
        boolean isMainSlot = !slot.equals(Equipment.secondWeaponSlot);
        equipment.removeItem(slot);
        if (isMainSlot) {
            removeStats(slot);
        }
        notifySlotRemoved(slot);
    }

    public boolean wouldExceedDamageLimit(int levels) {
        return damageUpgrade.getLevel() + levels > GameBalance.maxBonusLevel;
    }

    public boolean rollAccuracy() {
        float p = stats.getPercent(accuracyKey);
        return MathUtils.random(0, 100) < p;
    }

    public void healHp(float val) {
        currentHp = MathUtils.clamp(currentHp + val, 0, getMaxHp());
        notifyRegen();
    }

    /** Converts a defense value into a damage reduction percent. */
    public static float calcArmorReduction(float val) {
        // The bonus adds the part of r above 10 once r + 1 reaches MAX_RATIO: defense 1250 gives r
        // 12.5 and a bonus of 2.5, while defense 500 gives none.
        float r = val / 100.f;
        float maxR = MAX_RATIO;
        float trueR = MathUtils.clamp(r, 0, maxR);

        trueR = GameUtils.arithmeticSum(maxR - trueR, 1f, trueR);

        float bonus = ((r + 1) >= maxR) ? ((r - maxR) + 1.f) : 0;

        return GameUtils.roundToDecimals(trueR, 1) + bonus;
    }

    /**
     * Loops so a large XP gain can pass several levels at once; each step notifies a level change.
     */
    public void levelUpIfReady() {
        while (!heroLevel.isMaxLevel() && heroLevel.canLevelUp()) {
            heroLevel.levelUp();
            notifyLevelChanged();
        }
    }

    /**
     * The cast truncates toward zero, e.g. 99 at 10 percent gives 9.9 and returns 9; calcXpBonus
     * works the same way.
     */
    public long calcGoldBonus(float val) {
        return (long) (val * (stats.getPercent(goldKey) / 100.f));
    }

    /**
     * Refreshing afterwards pushes the raised skill's new modifiers into the stats.
     */
    public boolean addSkill(String id) {
        skillTree.upgradeSkill(id);
        refreshSkills();
        return true;
    }

    /**
     * The weapon bonus is added first and any crit bonus is taken from that boosted value, e.g.
     * 100 with a 10 percent weapon bonus becomes 110, and a 50 percent crit makes it 165.
     */
    public DamageText createHitDamage(float target) {
        DamageText withValue = DamageText.COMMON;

        target = target + calcWeaponBonus(target);

        if (rollCrit()) {
            withValue = DamageText.CRITICAL;
            target = target + calcCritBonus(target);
        }
        withValue.withValue(target);

        return withValue;
    }

    public void removeStats(String slot) {
        stats.removeModifiers(slot);
        refreshSkills();
    }

    /**
     * The headshot bonus is taken from the raw target, not from the weapon- or crit-boosted value.
     */
    public DamageText createHeadshotDamage(float target) {
        DamageText dmg = createHitDamage(target);
        float bonus = target * (stats.getPercent(headshotDamageKey) / 100);
        dmg.withValue(dmg.getValue() + bonus);
        return dmg;
    }

    public long calcXpBonus(float val) {
        return (long) (val * (stats.getPercent(xpKey) / 100.f));
    }

    /**
     * Only the weapon, helmet and pet slots produce a callback; other slots notify nothing.
     */
    private void notifySlotRemoved(String slotType) {
        for (HeroListener heroListener : listeners) {
            if (slotType.equals(Equipment.weaponSlot)) {
                heroListener.onWeaponRemoved();
            } else if (slotType.equals(Equipment.helmetSlot)) {
                heroListener.onHelmetRemoved();
            } else if (slotType.equals(Equipment.petSlot)) {
                heroListener.onPetRemoved();
            }
        }
    }

    /**
     * Sums both prices because upgradeHp raises the hp and mp upgrades together.
     */
    public int calcHeroUpgradeCost(int increaseLevel) {
        return hpUpgrade.calcTotalPrice(increaseLevel) + mpUpgrade.calcTotalPrice(increaseLevel);
    }

    public void removeListener(HeroListener listener) {
        listeners.removeValue(listener, true);
    }

    public DamageText createHitDamage() {
        return createHitDamage(getDamage());
    }

    public DamageText createHeadshotDamage() {
        return createHeadshotDamage(getDamage());
    }

    public float calcCritBonus(float value) {
        return value * (stats.getPercent(critDamageKey) / 100);
    }

    public boolean rollDodge() {
        float p = Math.min(stats.getPercent(dodgeKey), DODGE_CAP);
        return MathUtils.random(0, 100) < p;
    }

    /**
     * With a 40 percent reduction, 100 incoming damage loses 40 and becomes 60; the result never
     * goes below 0.
     */
    public DamageText applyDefense(DamageText t) {
        float defBonusPercent = calcArmorReduction(stats.getValue(defenseKey));
        defBonusPercent = Math.min(defBonusPercent, DEFENSE_CAP);

        float trueDamage = t.getValue() * (defBonusPercent / 100);
        t.withValue(Math.max(0, t.getValue() - trueDamage));

        return t;
    }

    /**
     * The new listener is synced with the current state straight away, so it needs no separate
     * initial query.
     */
    public void addListener(HeroListener listener) {
        listeners.add(listener);
        syncListener(listener);
    }

    private void notifyEquipped(Item weapon, String slotType) {
        if (weapon == null) return;
        for (HeroListener heroListener : listeners) {
            if (slotType.equals(Equipment.weaponSlot)) {
                heroListener.onWeaponChanged(weapon);
            } else if (slotType.equals(Equipment.helmetSlot)) {
                heroListener.onHelmetChanged(weapon);
            } else if (slotType.equals(Equipment.petSlot)) {
                heroListener.onPetChanged(weapon);
            }
        }
    }

    /**
     * The item's stats are keyed by slot, so removeStats with the same slot takes them out again.
     */
    public void applyStats(String slot, Item weapon) {
        stats.putModifiers(slot, weapon.getProceduralStats());
        refreshSkills();
    }

    /** The hero's power: the power scores of the equipped items together. */
    public int getPower() {
        int power = 0;
        for (Item item : equipment.getItems().values()) if (item != null) power += GameBalance.calcPowerScore(item);
        return power;
    }

    /** The grade of the weapon in hand (1 without one): new items for the hero are rolled at it. */
    public int getItemQuality() {
        Item weapon = getItem(Equipment.weaponSlot);
        return weapon == null ? 1 : weapon.getCategory();
    }

    public Item getItem(String slotType) {
        return equipment.getItem(slotType);
    }

    /**
     * Does nothing at the maximum level; otherwise notifyLevelUp fires once per call, even when no
     * level was gained.
     */
    public void gainXp(long xp) {
        if (!heroLevel.isMaxLevel()) {
            heroLevel.addXp(xp + calcXpBonus(xp));
            levelUpIfReady();
            notifyLevelUp();
        }
    }

    /**
     * Sends level, HP, MP and each filled weapon, helmet and pet slot to one listener only.
     */
    private void syncListener(HeroListener listener) {
        listener.onLevelUp(heroLevel);
        listener.onRegen(currentHp, getMaxHp());
        listener.onShieldRegen(currentMp, getMaxMp());

        Item w = equipment.getItem(Equipment.weaponSlot);
        if (w != null) listener.onWeaponChanged(w);

        if (equipment.getItem(Equipment.helmetSlot) != null) {
            listener.onHelmetChanged(equipment.getItem(Equipment.helmetSlot));
        }

        if (equipment.getItem(Equipment.petSlot) != null) {
            listener.onPetChanged(equipment.getItem(Equipment.petSlot));
        }
    }

    /**
     * All callbacks are empty, so a subclass overrides only the events it needs.
     */
    public static class HeroListener {
        public void onLevelUp(HeroLevel model) {
        }

        public void onHelmetRemoved() {
        }

        public void onPetRemoved() {
        }

        public void onWeaponRemoved() {
        }

        public void onHelmetChanged(Item w) {
        }

        public void onPetChanged(Item w) {
        }

        public void onWeaponChanged(Item w) {
        }

        public void onRegen(float current, float max) {
        }

        public void onShieldRegen(float current, float max) {
        }

        public void onLevelChanged(HeroLevel level) {
        }
    }

}
