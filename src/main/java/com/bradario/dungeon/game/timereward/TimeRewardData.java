package com.bradario.dungeon.game.timereward;

import com.bradario.dungeon.storage.MapSerializer;

/**
 * Time counters for {@link TimeRewardController}: since the last claim and in total.
 */
public class TimeRewardData {
    /**
     * Shared serializer used to save and load these counters.
     */
    public static MapSerializer<TimeRewardData> serializer = new TimeRewardSerializer();
    float sinceClaim = 0f;
    float total = 0f;

    public void resetSinceClaim() {
        sinceClaim = 0f;
    }

    public float getTotal() {
        return total;
    }

    public float getSinceClaim() {
        return sinceClaim;
    }

    /**
     * Both counters grow by the same delta; only sinceClaim is ever reset.
     */
    public void addTime(float delta) {
        sinceClaim += delta;
        total += delta;
    }
}
