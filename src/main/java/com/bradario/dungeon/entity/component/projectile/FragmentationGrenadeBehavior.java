/*
 * Extends the thrown projectile with a model giving the fragment count, speed, lifetime and
 * sprite. On explode it spawns the fragments at the grenade's own position.
 */
package com.bradario.dungeon.entity.component.projectile;

import com.badlogic.gdx.math.Vector2;
import com.bradario.dungeon.debug.GameObject;
import com.bradario.dungeon.entity.EntityFactory;
import com.bradario.dungeon.game.GrenadeModel;

/**
 * A fragmentation grenade: after the model's delay it bursts into the model's fragments, spread
 * evenly around, each carrying the grenade's damage.
 */
public class FragmentationGrenadeBehavior extends ThrownProjectile {
    private GrenadeModel model;

    public FragmentationGrenadeBehavior(float damage, GrenadeModel model) {
        super(model.delay);
        configure(damage, model);
    }

    public void configure(float damage, GrenadeModel model) {
        this.damage = damage;
        this.model = model;
        // The delay is taken again here, so a behaviour reconfigured with another model uses that
        // model's delay.
        this.delay = model.delay;
    }

    @Override
    protected void explode() {
        Vector2 dir = new Vector2();
        for (int i = 0; i < model.fragmentCount; i++) {
            GameObject fragment = EntityFactory.createGrenadeFragment(model.fragmentSprite, damage, model.fragmentLifetime);
            // The angles step by 360 / count, so 4 fragments fly at 0, 90, 180 and 270 degrees; a
            // count of zero spawns none.
            dir.set(model.fragmentSpeed, 0).rotateDeg(360f * i / model.fragmentCount);
            fragment.getBehavior(FragmentBehavior.class).launch(owner.position, dir);
        }
    }
}
