/*
 * Collects every living Unit whose position lies within the radius of the centre, the edge
 * included, then hits each one with the same damage and power.
 */
package com.bradario.dungeon.entity.component.projectile;

import com.badlogic.gdx.math.Vector2;
import com.bradario.dungeon.debug.GameObject;
import com.bradario.dungeon.entity.component.projectile.bullet.BulletBehavior;
import com.bradario.dungeon.entity.components.Unit;

/**
 * What the blasts of rockets, grenades and mines share: every living enemy within the radius
 * takes the hit.
 */
public class Explosion {
    /**
     * There is one shared list, so the array returned is cleared and refilled by the next call.
     */
    private static final com.badlogic.gdx.utils.Array<Unit> hit = new com.badlogic.gdx.utils.Array<>();

    public static com.badlogic.gdx.utils.Array<Unit> damageAround(Vector2 center, float radius, float damage, float power) {
        hit.clear();
        for (int i = 0; i < GameObject.objects.size; i++) {
            Unit enemy = GameObject.objects.get(i).getBehavior(Unit.class);
            if (enemy != null && !enemy.isDead() && enemy.owner.position.dst(center) <= radius) hit.add(enemy);
        }
        // Hits come only after the scan, so the list returned holds exactly the units that were
        // hit.
        for (Unit enemy : hit) BulletBehavior.hitEnemy(enemy, damage, power, enemy.owner.position.y);
        return hit;
    }
}
