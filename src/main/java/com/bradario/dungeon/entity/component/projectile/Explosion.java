package com.bradario.dungeon.entity.component.projectile;

import com.badlogic.gdx.math.Vector2;
import com.bradario.dungeon.debug.GameObject;
import com.bradario.dungeon.entity.component.projectile.bullet.BulletBehavior;
import com.bradario.dungeon.game.entity.Enemy;

/**
 * What the blasts of rockets, grenades and mines share: every living enemy within the radius
 * takes the hit.
 */
public class Explosion {
    private static final com.badlogic.gdx.utils.Array<Enemy> hit = new com.badlogic.gdx.utils.Array<>();

    public static com.badlogic.gdx.utils.Array<Enemy> damageAround(Vector2 center, float radius, float damage, float power) {
        hit.clear();
        for (int i = 0; i < GameObject.objects.size; i++) {
            Enemy enemy = GameObject.objects.get(i).getBehavior(Enemy.class);
            if (enemy != null && !enemy.isDead() && enemy.owner.position.dst(center) <= radius) hit.add(enemy);
        }
        for (Enemy enemy : hit) BulletBehavior.hitEnemy(enemy, damage, power, enemy.owner.position.y);
        return hit;
    }
}
