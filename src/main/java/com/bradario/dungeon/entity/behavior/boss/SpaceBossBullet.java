package com.bradario.dungeon.entity.behavior.boss;

import com.esotericsoftware.spine.Bone;

import com.badlogic.gdx.graphics.glutils.ShapeRenderer;
import com.badlogic.gdx.math.Rectangle;
import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.utils.Align;
import com.bradario.dungeon.debug.GameObject;
import com.bradario.dungeon.entity.component.Body2;
import com.bradario.dungeon.entity.EntityTypes;
import com.bradario.dungeon.world.entity.laser.movement.MovingActor;
import com.bradario.dungeon.hero.MonsterModel;

/**
 * A projectile for the space boss. It has a birth and an idle animation
 * and damages the player on contact.
 */
public class SpaceBossBullet extends MovingActor {
    //The player.
    private Body2 hero;
    private Vector2 position = new Vector2(1, 1);
    private Bone anchor;
    private MonsterModel model;

    //Animation states, this is the bullet before it's ready to shoot
    private final String birthAnim = "birth";
    private boolean launching = false,
            facingLeft = false;
    private float halfWidth = 0;
    private Rectangle hitBox = new Rectangle();

    /**
     * Set our position to the bone's position
     */
    private void syncPosition() {
        // The bullet follows the anchor bone only until shoot clears launching.
        if (launching) {
            position.set(anchor.getWorldX(), anchor.getWorldY());
            // Offsets by half the width against the facing side, as the origin was set to the
            // right edge.
            position.x += facingLeft ? halfWidth : -halfWidth;
            super.owner.position.set(position);
        }
    }

    private Rectangle computeHitBox() {
        // The actor coordinate index depends on facing.
        int index = facingLeft ? 12 : 20;
        float boneX = actor.getX(index);
        float boneY = actor.getY(index);
        // For the right-facing case the 160-wide box is shifted to end at the bone x rather than
        // start there.
        if (!facingLeft) boneX -= 160;
        hitBox.set(boneX, boneY, 160, 30);
        return hitBox;
    }

    /**
     * To launch the boss bullet we position ourselves over it's hand
     * and set our bullet-shell animations.
     *
     * @param anchor   the hand to track
     * @param facingLeft the direction the enemy is facing.
     */
    public void launch(Bone anchor, boolean facingLeft) {
        actor.setAnimation(birthAnim, false);
        actor.setFlipX(facingLeft);

        actor.setOrigin(Align.right);
        halfWidth = actor.getWidth() / 2;

        //Position at the bone anchor
        position.set(anchor.getWorldX(), anchor.getWorldY());
        super.owner.position.set(position);
        launching = true;
        this.facingLeft = facingLeft;

        //The anchor point to track
        this.anchor = anchor;
    }

    @Override
    public void update(float delta) {
        super.update(delta);
        syncPosition();
    }

    @Override
    public void onReset() {
        super.onReset();
        actor.setAnimation(birthAnim, true);
        actor.update();
    }

    @Override
    protected void onHit() {
        super.onHit();
        // Damage comes from the model set through setModel, which must be called before any
        // hit.
        hero.applyDamage(model.createDamage());
    }

    @Override
    protected void checkCollision() {
        if (hero.owner.overlaps(computeHitBox())){
            onHit();
        }
    }

    @Override
    protected void onDespawn() {
        active=false;
        actor.setVisible(false);
        super.owner.markForRemoval();
    }

    @Override
    public void onAdd() {
        super.onAdd();
        // Looks the hero up on each add, so a hero object must exist when the bullet is added.
        hero = GameObject.findByName(EntityTypes.HERO).getBehavior(Body2.class);
    }

    public void shoot(Vector2 shootDirection, float shootSpeed) {
        super.fire(shootDirection, position, shootSpeed);
        //Set the idle loop
        actor.setAnimation("idle", true);
        if (facingLeft) {
            // Left-facing bullets are turned 180 degrees to match the flipped sprite.
            super.owner.rotation += 180;
        }
        launching = false;
    }

    public void setModel(MonsterModel model) {
        this.model = model;
    }

    @Override
    public void debugRender(ShapeRenderer renderer) {
        computeHitBox();
        renderer.rect(hitBox.x, hitBox.y, hitBox.width, hitBox.height);
    }

}
