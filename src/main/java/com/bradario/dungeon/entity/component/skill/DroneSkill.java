/*
 * Runs a drone attack. Once the mana is paid, cast starts a LIFETIME countdown. Every frame until
 * it runs out, the drone looks for the nearest enemy within the skill's range. It looks from a gun
 * point one object height above the owner, and fires a drone bullet at that enemy at most once per
 * INTERVAL. When the time is up, the behaviour removes itself from its object.
 */
package com.bradario.dungeon.entity.component.skill;

import com.badlogic.gdx.math.Vector2;
import com.bradario.dungeon.debug.GameObject;
import com.bradario.dungeon.entity.EntityFactory;
import com.bradario.dungeon.entity.component.projectile.bullet.BulletBehavior;
import com.bradario.dungeon.entity.components.Unit;
import com.bradario.dungeon.hero.ActiveSkill;
import com.bradario.dungeon.world.targeting.Targeting;

/**
 * Drone skill: for its lifetime a drone over the hero shoots the nearest enemy within the
 * skill's range every interval, with the skill's damage.
 */
public class DroneSkill extends SkillEffect {
    public static float LIFETIME = 10f, INTERVAL = 0.5f;
    private final Vector2 gun = new Vector2(), aim = new Vector2();
    /**
     * time counts down the drone's remaining life; cooldown counts down to the next allowed shot.
     */
    private float time, cooldown;
    private boolean active;

    public DroneSkill(ActiveSkill skill) {
        super(skill);
    }

    @Override
    protected void cast(GameObject hero) {
        time = LIFETIME;
        // Starting the cooldown at zero lets the first shot go on the first frame a target is in
        // range.
        cooldown = 0;
        active = true;
    }

    @Override
    public void update(float delta) {
        if (!active) return;
        time -= delta;
        // The cooldown keeps falling while there is no target, so the next shot fires as soon as
        // one appears.
        cooldown -= delta;
        gun.set(owner.position).add(0, owner.getHeight());
        Unit target = Targeting.nearestEnemy(gun, skill.getRange());
        if (target != null && cooldown <= 0) {
            cooldown = INTERVAL;
            GameObject bullet = EntityFactory.createBullet("drone_bullet");
            // aim only carries the direction, since launch normalises it; the power of 0 means
            // these bullets give no knock-back.
            bullet.getBehavior(BulletBehavior.class).launch(gun, aim.set(target.owner.position).sub(gun), 1200f, skill.getDamage(), 0);
        }
        if (time <= 0) {
            active = false;
            removeSelf();
        }
    }
}
