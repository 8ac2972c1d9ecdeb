/*
 * A straight-flying boss shot. launch places it at the origin and turns it along its velocity.
 * Each update moves it by velocity times delta and, on its first overlap with the hero, deals the
 * model's damage and marks the object for removal. Damage is taken from the model at the moment of
 * the hit, so setModel is needed before then.
 */
package com.bradario.dungeon.game.entity.bullet.projectile;

import com.badlogic.gdx.math.Vector2;
import com.bradario.dungeon.debug.Behavior;
import com.bradario.dungeon.debug.GameObject;
import com.bradario.dungeon.entity.component.SpriteComponent;
import com.bradario.dungeon.game.entity.HeroBehavior;
import com.bradario.dungeon.hero.MonsterModel;
import com.bradario.dungeon.world.targeting.Targeting;

/**
 * A boss's bullet: flies straight from where it is launched and hits the hero once with its
 * model's damage.
 */
public class Bullet extends Behavior {
    private MonsterModel model;
    private final Vector2 velocity = new Vector2();
    private boolean flying;

    public void setModel(MonsterModel model) {
        this.model = model;
    }

    /**
     * Scales the sprite and sizes the object to match, so overlap tests follow the drawn size; for
     * example a 40 by 20 sprite at scale 0.5 gives a 20 by 10 object. With no SpriteComponent the
     * call does nothing.
     */
    public void setScale(float scale) {
        SpriteComponent sprite = owner.getBehavior(SpriteComponent.class);
        if (sprite != null) {
            sprite.getSprite().setScale(scale);
            owner.setSize(sprite.getSprite().getWidth() * scale, sprite.getSprite().getHeight() * scale);
        }
    }

    public void launch(Vector2 direction, Vector2 origin, float speed) {
        owner.position.set(origin);
        // Only the heading of direction counts, since it is normalised: (3,4) at speed 100 gives
        // velocity (60,80) and a rotation of about 53 degrees.
        velocity.set(direction).nor().scl(speed);
        owner.rotation = velocity.angleDeg();
        flying = true;
    }

    @Override
    public void update(float delta) {
        // Before launch, and after a hit, the bullet stays where it is.
        if (!flying) return;
        owner.position.mulAdd(velocity, delta);
        GameObject hero = Targeting.hero();
        if (hero != null && owner.overlaps(hero)) {
            hero.getBehavior(HeroBehavior.class).damage(model.createDamage());
            flying = false;
            owner.markForRemoval();
        }
    }
}
