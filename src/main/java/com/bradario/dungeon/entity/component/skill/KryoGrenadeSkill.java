/*
 * Throws a freezing grenade. Casting builds it with the skill's damage, a 1.2-second fuse, the
 * skill's range as radius and FREEZE_TIME seconds of freeze. It then throws the grenade from the
 * hero's position and finishes the skill.
 */
package com.bradario.dungeon.entity.component.skill;

import com.badlogic.gdx.math.Vector2;
import com.bradario.dungeon.debug.GameObject;
import com.bradario.dungeon.entity.EntityFactory;
import com.bradario.dungeon.entity.component.projectile.KryoBehavior;
import com.bradario.dungeon.hero.ActiveSkill;

/**
 * Cryo grenade skill: the hero throws a grenade that freezes the enemies around where it lands.
 */
public class KryoGrenadeSkill extends SkillEffect {
    public static float FREEZE_TIME = 3f;

    public KryoGrenadeSkill(ActiveSkill skill) {
        super(skill);
    }

    @Override
    protected void cast(GameObject hero) {
        GameObject grenade = EntityFactory.createKryoGrenade("kryo_grenade", skill.getDamage(), 1.2f, skill.getRange(), FREEZE_TIME);
        // The throw is (±300, 300); with the projectile's gravity of -900, the upward speed is
        // spent after a third of a second.
        grenade.getBehavior(KryoBehavior.class).throwFrom(hero.position, new Vector2(facing(hero) * THROW_SPEED, THROW_SPEED));
        done();
    }
}
