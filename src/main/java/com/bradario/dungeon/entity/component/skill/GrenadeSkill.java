/*
 * Throws an exploding grenade. Casting builds a grenade through the factory with the skill's
 * damage, a 1.2-second fuse, the skill's range as blast radius and an impulse of 200. It then
 * throws the grenade from the hero's position and finishes the skill.
 */
package com.bradario.dungeon.entity.component.skill;

import com.badlogic.gdx.math.Vector2;
import com.bradario.dungeon.debug.GameObject;
import com.bradario.dungeon.entity.EntityFactory;
import com.bradario.dungeon.entity.component.projectile.GrenadeBehavior;
import com.bradario.dungeon.hero.ActiveSkill;

/**
 * Grenade skill: the hero throws a grenade forward with the skill's damage and range as radius.
 */
public class GrenadeSkill extends SkillEffect {
    public GrenadeSkill(ActiveSkill skill) {
        super(skill);
    }

    @Override
    protected void cast(GameObject hero) {
        GameObject grenade = EntityFactory.createGrenade("grenade", THROW_SPEED, skill.getDamage(), 1.2f, skill.getRange(), 200f);
        GrenadeBehavior behavior = grenade.getBehavior(GrenadeBehavior.class);
        // Both velocity parts use the grenade's own throw force, with facing setting the
        // horizontal sign; e.g. force 300 facing left gives (-300, 300).
        behavior.throwFrom(hero.position, new Vector2(facing(hero) * behavior.getThrowForce(), behavior.getThrowForce()));
        done();
    }
}
