package com.bradario.dungeon.entity.component;

import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.bradario.dungeon.debug.Behavior;
import com.bradario.dungeon.debug.GameCore;
import com.bradario.dungeon.game.DamageText;
import com.bradario.dungeon.entity.components.Unit;
import com.bradario.dungeon.entity.components.physics.BodyComponent;
import com.bradario.dungeon.physics.PhysicsWorld;
import com.bradario.dungeon.game.entity.HeroBehavior;

/**
 * The owner's living body: takes hits for the hero or the monster it belongs to and keeps its
 * actor (the floating damage layer) over the owner every frame.
 */
public class Body2 extends Behavior {
    public Actor actor = new Group();

    @Override
    public void onStart() {
        // Added to the stage only once, however often the object starts.
        if (GameCore.instance != null && actor.getStage() == null) GameCore.instance.stageBack.addActor(actor);
    }

    /**
     * Hits the hero or the enemy of this object; the number floats up where it landed.
     */
    public void applyDamage(DamageText damage) {
        HeroBehavior hero = owner.getBehavior(HeroBehavior.class);
        // An owner with both behaviors takes the hit on both. One with neither ignores the hit.
        if (hero != null) hero.damage(damage);
        Unit enemy = owner.getBehavior(Unit.class);
        if (enemy != null) enemy.onHit(damage, null, 0, DamageText.hitFlag);
    }

    public boolean isDead() {
        HeroBehavior hero = owner.getBehavior(HeroBehavior.class);
        if (hero != null) return hero.isDead();
        Unit enemy = owner.getBehavior(Unit.class);
        // An owner with neither behavior counts as alive.
        return enemy != null && enemy.isDead();
    }

    /**
     * Sets the sideways speed (pixels per second) of the object's body.
     */
    public void setVelocityX(float velocityX) {
        BodyComponent b = owner.getBehavior(BodyComponent.class);
        if (b != null && b.body != null) {
            // Pixels are turned into Box2D meters and the vertical speed is kept. Without a body
            // this does nothing.
            b.body.setLinearVelocity(velocityX * PhysicsWorld.metersPerPixel, b.body.getLinearVelocity().y);
        }
    }

    public void onUpdate() {
        // position is the owner's centre, so half the height up puts the actor at its top middle.
        actor.setPosition(owner.position.x, owner.position.y + owner.size.y / 2);
    }

    @Override
    public void update(float delta) {
        onUpdate();
    }
}
