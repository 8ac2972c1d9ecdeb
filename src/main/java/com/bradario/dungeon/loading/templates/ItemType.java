package com.bradario.dungeon.loading.templates;

import com.badlogic.gdx.utils.Array;
import com.badlogic.gdx.utils.Json;
import com.badlogic.gdx.utils.JsonValue;
import com.bradario.dungeon.game.NameHolder;
import com.bradario.dungeon.q.gamedata.SpawnEntry;
import com.bradario.dungeon.q.gamedata.StatRange;

/**
 * An item of the data file "items": its slot type, icon, prices and the stat ranges that
 * SpawnFactory rolls (one list of choices per stat slot, and the bonus stats).
 */
public class ItemType extends NameHolder implements Json.Serializable {
    public String type = "";
    public String iconName = "";
    public boolean stackable;
    public int baseScore = 1;
    public long bitcoinPrice = 100;
    public long hashPrice = 0;
    /**
     * Transient, so readFields skips it; read builds it by hand from the nested arrays.
     */
    public transient Array<Array<StatRange>> statSlots = new Array<>();
    public Array<SpawnEntry> bonusStats = new Array<>();

    @Override
    public void write(Json json) {
    }

    @Override
    public void read(Json json, JsonValue data) {
        json.readFields(this, data);
        JsonValue slots = data.get("statSlots");
        // A missing "statSlots" leaves the list empty. Each child array is one slot, and its
        // children are that slot's choices.
        for (JsonValue slot = slots == null ? null : slots.child; slot != null; slot = slot.next) {
            Array<StatRange> choices = new Array<>();
            for (JsonValue range = slot.child; range != null; range = range.next) {
                choices.add(json.readValue(StatRange.class, range));
            }
            // A slot with no entries still adds an empty list, so slot indexes keep their places.
            statSlots.add(choices);
        }
    }
}
