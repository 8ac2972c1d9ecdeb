package com.bradario.dungeon.entity.component.skill;

import com.bradario.dungeon.debug.GameObject;
import com.bradario.dungeon.debug.SoundManager;
import com.bradario.dungeon.entity.component.projectile.Explosion;
import com.bradario.dungeon.entity.component.projectile.bullet.BulletBehavior;
import com.bradario.dungeon.game.AssetPaths;
import com.bradario.dungeon.hero.ActiveSkill;

/**
 * Mine skill: a mine laid where the hero stands; the first enemy to step on it sets it off,
 * hitting every enemy within the skill's range.
 */
public class MineSkill extends SkillEffect {
    /**
     * False until cast and again after a reset, so a mine that was never cast never fires.
     */
    private boolean armed;

    public MineSkill(ActiveSkill skill) {
        super(skill);
    }

    @Override
    protected void cast(GameObject hero) {
        owner.position.set(hero.position);
        owner.setSize(40, 20);
        armed = true;
    }

    @Override
    public void onReset() {
        armed = false;
        // Both start flags are set, so a pooled mine pays and casts again on its next start.
        needStart = true;
        owner.needStart = true;
    }

    @Override
    public void update(float delta) {
        // Any living unit overlapping the mine sets it off.
        if (armed && BulletBehavior.findHit(owner) != null) {
            // Cleared first, so the mine goes off only once.
            armed = false;
            Explosion.damageAround(owner.position, skill.getRange(), skill.getDamage(), 100f);
            SoundManager.getInstance().playSound(AssetPaths.explosionSound);
            owner.markForRemoval();
        }
    }
}
