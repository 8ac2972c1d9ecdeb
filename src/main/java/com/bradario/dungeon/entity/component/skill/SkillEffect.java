/*
 * Base for the active skills. On start it finds the hero object by name and charges the skill's
 * current mana cost through HeroStats.spendMp. It calls the subclass's cast only when that payment
 * succeeds; otherwise it finishes at once. done either detaches the skill from the hero or removes
 * the skill's own object.
 */
package com.bradario.dungeon.entity.component.skill;

import com.bradario.dungeon.debug.Behavior;
import com.bradario.dungeon.debug.GameObject;
import com.bradario.dungeon.entity.EntityTypes;
import com.bradario.dungeon.entity.component.hero.HeroStats;
import com.bradario.dungeon.hero.ActiveSkill;

/**
 * What the active skills share: the skill is cast on start if the hero can pay its mana cost;
 * otherwise (or once cast, for the one-shot skills) it leaves.
 */
abstract class SkillEffect extends Behavior {
    protected static final float THROW_SPEED = 300f;
    protected final ActiveSkill skill;

    SkillEffect(ActiveSkill skill) {
        this.skill = skill;
    }

    protected static GameObject hero() {
        return GameObject.findByName(EntityTypes.HERO);
    }

    /**
     * Returns -1 when the hero's GameContext is flipped, and 1 otherwise, including when the hero
     * has no GameContext.
     */
    protected static float facing(GameObject hero) {
        com.bradario.dungeon.entity.component.GameContext body = hero.getBehavior(com.bradario.dungeon.entity.component.GameContext.class);
        return body != null && body.isFlipped() ? -1 : 1;
    }

    @Override
    public void onStart() {
        GameObject hero = hero();
        HeroStats stats = hero == null ? null : hero.getBehavior(HeroStats.class);
        // A skill without a ModelSkill, such as teleport, or one without a mana cost is free.
        float cost = skill == null || skill.getManaCost() == null ? 0 : skill.getManaCost().getCurrentValue();
        // A missing hero or missing stats also ends the skill without casting.
        if (stats == null || !stats.spendMp(cost)) {
            done();
            return;
        }
        cast(hero);
    }

    protected abstract void cast(GameObject hero);

    protected void done() {
        // On the hero's object only this behaviour is removed; a skill that has its own object
        // removes that whole object.
        if (owner.name == EntityTypes.HERO) removeSelf();
        else owner.markForRemoval();
    }
}
