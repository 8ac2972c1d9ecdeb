package com.bradario.dungeon.q.battle;

import com.badlogic.gdx.utils.Array;
import com.badlogic.gdx.utils.OrderedMap;
import com.bradario.dungeon.data.zones.ZoneNames;
import com.bradario.dungeon.entity.level.ZoneResolver;
import com.bradario.dungeon.game.Stat;
import com.esotericsoftware.kryo.Kryo;
import com.esotericsoftware.kryo.Serializer;
import com.esotericsoftware.kryo.io.Input;
import com.esotericsoftware.kryo.io.Output;

/**
 * The player's battle units, kept by id, with the map progress (the zone being played and how many
 * zones are done); listeners hear of every change.
 */
public class TaskQueue {
    /**
     * read must mirror this order: the zone, the completed count, the unit count, then the units.
     */
    public static Serializer<TaskQueue> serializer = new Serializer<TaskQueue>() {
        @Override
        public void write(Kryo kryo, Output output, TaskQueue q) {
            output.writeInt(q.currentZone);
            output.writeInt(q.completedZones);
            output.writeInt(q.units.size);
            for (BattleUnit unit : q.units.values()) kryo.writeObject(output, unit);
        }

        @Override
        public TaskQueue read(Kryo kryo, Input input, Class<TaskQueue> type) {
            TaskQueue q = new TaskQueue();
            q.currentZone = input.readInt();
            q.completedZones = input.readInt();
            for (int i = input.readInt(); i > 0; i--) {
                BattleUnit unit = kryo.readObject(input, BattleUnit.class);
                // Units are keyed by id, so of two saved units with the same id only the later one
                // stays.
                q.units.put(unit.id, unit);
            }
            return q;
        }
    };

    public int currentZone;
    public int completedZones;
    private final OrderedMap<String, BattleUnit> units = new OrderedMap<>();
    /**
     * Listeners are not saved; a loaded queue starts with none.
     */
    private final Array<Listener> listeners = new Array<>();

    public OrderedMap<String, BattleUnit> getAll() {
        return units;
    }

    public void addListener(Listener listener) {
        listeners.add(listener);
    }

    public void add(BattleUnit unit) {
        // An id already present is replaced. onUnitAdded still fires for the new unit.
        units.put(unit.id, unit);
        // All listeners hear of the added unit before any hears the general change.
        for (Listener l : listeners) l.onUnitAdded(unit);
        for (Listener l : listeners) l.onTasksChanged();
    }

    /** Removes every unit; the zone progress stays. */
    public void clear() {
        units.clear();
        for (Listener l : listeners) l.onTasksChanged();
    }

    /**
     * Once every unit is finished, their zone is completed: the count of completed zones reaches
     * the zone's place in play order (from 1), the units go and the listeners hear of it. The
     * screen after a battle calls this, so the game reacts to the finished tasks there.
     */
    public void update() {
        // An empty queue never completes a zone.
        if (units.size == 0) return;
        for (BattleUnit unit : units.values()) if (!unit.finished) return;
        // The zone comes from the first unit's id in insertion order. The third name in ZoneNames
        // gives 3. An unknown zone gives 0, which leaves the count as it was.
        int number = ZoneNames.names.indexOf(ZoneResolver.resolve(units.orderedKeys().first()), false) + 1;
        // The count never goes down, so replaying an earlier zone keeps the progress.
        completedZones = Math.max(completedZones, number);
        // The queue is cleared first, so listeners get onTasksChanged on an empty queue before
        // onZoneCompleted.
        clear();
        for (Listener l : listeners) l.onZoneCompleted(number);
    }

    /** The stat bonuses that the units give the hero, all together. */
    public OrderedMap<String, Stat> current() {
        OrderedMap<String, Stat> stats = new OrderedMap<>();
        // Stats are not summed: where two units give the same key, the later unit's stat replaces
        // the earlier one.
        for (BattleUnit unit : units.values()) stats.putAll(unit.stats);
        return stats;
    }

    /**
     * Every callback does nothing by default, so a listener overrides only the ones it needs.
     */
    public static class Listener {
        public void onUnitFinished(BattleUnit unit) {
        }

        public void onUnitUpdated(BattleUnit unit) {
        }

        public void onUnitAdded(BattleUnit unit) {
        }

        public void onUnitRemoved(BattleUnit unit) {
        }

        public void onTasksChanged() {
        }

        public void onZoneCompleted(int completedZoneIndex) {
        }
    }
}
