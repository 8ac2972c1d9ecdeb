package com.bradario.dungeon.world.targeting;

import com.badlogic.gdx.math.Vector2;
import com.bradario.dungeon.debug.GameObject;
import com.bradario.dungeon.entity.EntityTypes;
import com.bradario.dungeon.entity.components.Unit;

/**
 * Who is where in the battle: the hero's position and the living enemy nearest to a point.
 */
public class Targeting {

    public static GameObject hero() {
        return GameObject.findByName(EntityTypes.HERO);
    }

    /**
     * The hero's x, or 0 with no hero.
     */
    public static float heroX() {
        GameObject hero = hero();
        return hero == null ? 0 : hero.position.x;
    }

    /**
     * The living enemy nearest to the point within range, or null.
     */
    public static Unit nearestEnemy(Vector2 from, float range) {
        Unit best = null;
        // Squared distances avoid square roots. Range 10 keeps objects within 100 squared units.
        float bestDst = range * range;
        for (int i = 0; i < GameObject.objects.size; i++) {
            GameObject go = GameObject.objects.get(i);
            Unit enemy = go.getBehavior(Unit.class);
            // Any active object with a living Unit counts as an enemy here.
            if (enemy == null || enemy.isDead() || !go.isActive()) continue;
            float d = go.position.dst2(from);
            // With <=, an object exactly at range qualifies, and on a tie the later object in the
            // list wins.
            if (d <= bestDst) {
                bestDst = d;
                best = enemy;
            }
        }
        return best;
    }
}
