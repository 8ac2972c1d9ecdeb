package com.bradario.dungeon.pooling;

import com.badlogic.gdx.utils.Array;
import com.badlogic.gdx.utils.ObjectMap;
import com.badlogic.gdx.utils.OrderedMap;
import com.bradario.dungeon.physics.ColliderEntry;

public class DrawOrderList extends Array<ObjectMap.Entry<Float, ColliderEntry>> {

    private OrderedMap<Float, ColliderEntry> entriesByKey = new OrderedMap<>();

    // quick access to specific types
    Array<ObjectMap.Entry<Float, ColliderEntry>> headEntries = new Array<>();
    Array<ObjectMap.Entry<Float, ColliderEntry>> bodyEntries = new Array<>();

    public void addEntry(float z, ColliderEntry entry) {
        // Entries are keyed by z, so a second entry with an equal z replaces the first.
        entriesByKey.put(z, entry);
    }

    @Override
    public void clear() {
        super.clear();
        headEntries.clear();
        bodyEntries.clear();
        entriesByKey.clear();
    }

    public boolean isEmpty() {
        return size <= 0;
    }

    @Override
    public void sort() {
        // Appends the entries in ascending z order to whatever the list already holds. clear()
        // empties all three collections together. The map's iterator reuses one entry, so each is
        // copied.
        entriesByKey.orderedKeys().sort();
        for (ObjectMap.Entry<Float, ColliderEntry> entry : entriesByKey.entries()) {
            ObjectMap.Entry<Float, ColliderEntry> copy = new ObjectMap.Entry<>();
            copy.key = entry.key;
            copy.value = entry.value;
            add(copy);
        }
    }

    @Override
    public void add(ObjectMap.Entry<Float, ColliderEntry> entry) {
        super.add(entry);
        // Every added entry lands in exactly one of headEntries or bodyEntries.
        if (entry.value.slot.getData().getName().contains("head"))
            headEntries.add(entry);
        else bodyEntries.add(entry);
    }
}
