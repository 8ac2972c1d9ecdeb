/*
 * Holds one battle unit's id, energy, power, ammo count, finished flag and stat bonuses, and
 * complete marks it finished. The Kryo serializer writes the plain fields in a fixed order, then
 * the stat count and each key with its Stat; equipment is not written, so a unit read back has a
 * new, empty Equipment.
 */
package com.bradario.dungeon.q.battle;

import com.badlogic.gdx.utils.OrderedMap;
import com.bradario.dungeon.game.Stat;
import com.bradario.dungeon.hero.Equipment;
import com.esotericsoftware.kryo.Kryo;
import com.esotericsoftware.kryo.Serializer;
import com.esotericsoftware.kryo.io.Input;
import com.esotericsoftware.kryo.io.Output;

/**
 * A unit of the battle: its energy, power and ammo, the stat bonuses it gives the hero, and the
 * equipment it fights with (not saved).
 */
public class BattleUnit implements com.bradario.dungeon.game.tasks.Task {
    public static Serializer<BattleUnit> serializer = new Serializer<BattleUnit>() {
        @Override
        public void write(Kryo kryo, Output output, BattleUnit u) {
            output.writeString(u.id);
            output.writeFloat(u.energy);
            output.writeInt(u.power);
            output.writeInt(u.ammoCount);
            output.writeBoolean(u.finished);
            // The count goes before the pairs so that read knows how many key and Stat pairs
            // follow; read must take every field in exactly this order.
            output.writeInt(u.stats.size);
            for (OrderedMap.Entry<String, Stat> e : u.stats.entries()) {
                output.writeString(e.key);
                kryo.writeObject(output, e.value);
            }
        }

        @Override
        public BattleUnit read(Kryo kryo, Input input, Class<BattleUnit> type) {
            // The id is read first because the constructor needs it; the other fields follow in
            // the order write used.
            BattleUnit u = new BattleUnit(input.readString());
            u.energy = input.readFloat();
            u.power = input.readInt();
            u.ammoCount = input.readInt();
            u.finished = input.readBoolean();
            // Counts down from the stored stat count, so a count of 0 reads no stats.
            for (int i = input.readInt(); i > 0; i--) u.stats.put(input.readString(), kryo.readObject(input, Stat.class));
            return u;
        }
    };

    public String id;
    public float energy;
    public int power;
    public int ammoCount;
    public boolean finished;
    public OrderedMap<String, Stat> stats = new OrderedMap<>();
    public Equipment equipment = new Equipment();

    @Override
    public void complete() {
        finished = true;
    }

    public BattleUnit(String id) {
        this.id = id;
    }

    public float getEnergy() {
        return energy;
    }

    public int getPower() {
        return power;
    }

    public int getAmmoCount() {
        return ammoCount;
    }

    public Equipment getEquipment() {
        return equipment;
    }
}
