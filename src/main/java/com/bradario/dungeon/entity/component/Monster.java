/*
 * A ranged enemy. After the base attack update, it fires a bullet built from its model's sprite at
 * the hero once the hero is within RANGE and the cooldown has run out.
 */
package com.bradario.dungeon.entity.component;

import com.badlogic.gdx.math.Vector2;
import com.bradario.dungeon.debug.GameObject;
import com.bradario.dungeon.entity.EntityFactory;
import com.bradario.dungeon.entity.component.projectile.bullet.EnemyBulletBehavior;
import com.bradario.dungeon.game.entity.Enemy;
import com.bradario.dungeon.hero.MonsterModel;

/**
 * A wave monster: the enemy that, when its model has a bullet, also shoots at the hero from
 * range every attack delay.
 */
public class Monster extends Enemy {
    public static float RANGE = 700f, BULLET_SPEED = 500f;
    private final Vector2 gun = new Vector2();
    private float shotCooldown;

    public Monster(MonsterModel model) {
        super(model);
    }

    @Override
    protected void updateAttack(float delta) {
        super.updateAttack(delta);
        // The cooldown keeps falling even on frames that skip shooting. The next shot can then
        // fire as soon as every condition holds again.
        shotCooldown -= delta;
        if (isDead() || isStunned() || heroBody == null || hero.isDead() || shotCooldown > 0) return;
        if (model.getSprite() == null || model.getSprite().name.isEmpty()) return;
        if (distanceTo(heroBody.position.x, heroBody.position.y) > RANGE) return;
        // The cooldown restarts only when a shot actually fires.
        shotCooldown = model.getAttackDelay();
        GameObject shot = EntityFactory.createSkill(model.getSprite());
        // The muzzle sits half a width toward the facing side and a quarter height above centre.
        // With direction 1, width 100 and height 80, it lands at position (−50, +20).
        gun.set(owner.position).add(-direction * owner.getWidth() / 2, owner.getHeight() / 4);
        shot.getBehavior(EnemyBulletBehavior.class).launch(gun, heroBody.position, BULLET_SPEED, model.createDamage().getValue());
    }
}
