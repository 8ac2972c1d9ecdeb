/*
 * Holds a hero's equipped items in a map keyed by slot name, with static tables that list the
 * slots and group them. slotAliases folds paired slots into one kind, and findEmptySlot picks
 * where a new item of a grouped kind should go. Callers pass the slot names defined here; the map
 * does not check them.
 */
package com.bradario.dungeon.hero;

import com.badlogic.gdx.utils.ObjectMap;
import com.bradario.dungeon.storage.MapSerializer;

public class Equipment {

    public static transient String helmetSlot = "helmet";
    public static transient String amuletSlot = "amulet";
    public static transient String ringLeftSlot = "ring_left";
    public static transient String ringRightSlot = "ring_right";
    public static transient String bootsSlot = "boots";
    public static transient String petSlot = "pet";
    public static transient String weaponSlot = "weapon";
    public static transient String secondWeaponSlot = "second_weapon";
    public static transient String ringSlot = "ring";
    /**
     * Every concrete slot a map key can take; ringSlot is left out because it is only an alias
     * target, never a key in items.
     */
    public static transient String[] allSlots = new String[]{helmetSlot, amuletSlot, ringLeftSlot, ringRightSlot, bootsSlot, petSlot, weaponSlot, secondWeaponSlot};
    public static transient String[] weaponSlots = new String[]{weaponSlot, secondWeaponSlot};
    public static transient String[] ringSlots = new String[]{ringLeftSlot, ringRightSlot};
    /**
     * Maps each concrete slot to its slot kind: both ring slots give "ring", and both weapon slots
     * give "weapon"; the other slots map to themselves.
     */
    public static transient ObjectMap<String, String> slotAliases = new ObjectMap<>();
    public static MapSerializer<Equipment> SERIALIZER = new EquipmentSerializer();

    static {
        slotAliases.put(helmetSlot, helmetSlot);
        slotAliases.put(amuletSlot, amuletSlot);
        slotAliases.put(ringLeftSlot, ringSlot);
        slotAliases.put(ringRightSlot, ringSlot);
        slotAliases.put(bootsSlot, bootsSlot);
        slotAliases.put(petSlot, petSlot);
        slotAliases.put(weaponSlot, weaponSlot);
        slotAliases.put(secondWeaponSlot, weaponSlot);
    }

    /**
     * At most one item per slot key; putting into an occupied slot replaces the item.
     */
    ObjectMap<String, Item> items = new ObjectMap<>();

    public void removeItem(String slot) {
        items.remove(slot);
    }

    @Override
    public String toString() {
        String res = "Equipment(" + items.size + ") {";
        for (Item w : items.values()) {
            res += "," + w.getInfo();
        }

        res += "}";
        return res;
    }

    /**
     * Counts only the two weapon slots, so the result is 0, 1 or 2.
     */
    public int getWeaponCount() {
        int n = 0;
        if (items.containsKey(weaponSlot)) {
            n++;
        }
        if (items.containsKey(secondWeaponSlot)) {
            n++;
        }
        return n;
    }

    public ObjectMap<String, Item> getItems() {
        return items;
    }

    public void put(String slot, Item item) {
        items.put(slot, item);
    }

    public Item getItem(String slot) {
        // The containsKey check makes the result null for an empty slot.
        return (items.containsKey(slot)) ? items.get(slot) : null;
    }

    // First free slot of the given ones, or the first slot when all are taken
    public String findEmptySlot(String[] slots) {
        // The array must hold at least one slot, since slots[0] is read first. Example: with only
        // ring_left filled, ringSlots gives ring_right; with both filled it falls back to
        // ring_left.
        String res = slots[0];
        for (String slot : slots) {
            if (!items.containsKey(slot)) {
                res = slot;
                break;
            }

        }

        return res;
    }
}
