package com.bradario.dungeon.game.entity;

import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.bradario.dungeon.entity.behavior.trigger.ShotTrigger;
import com.bradario.dungeon.entity.components.Unit;
import com.bradario.dungeon.game.DamageText;
import com.bradario.dungeon.hero.Item;
import com.bradario.dungeon.hero.MonsterModel;
import com.bradario.dungeon.physics.PhysicsWorld;
import com.esotericsoftware.spine.AnimationState;

/**
 * A monster in battle: the unit that walks at the hero, hurts the hero on contact every attack
 * delay and is knocked back by strong hits. States: 0 walking or idle, higher values are the
 * attacks of the bosses that extend it.
 */
public class Enemy extends Unit {
    /**
     * Landing damage is this share of the hit, so 50 damage gives 5 on landing.
     */
    public static float LANDING_SHARE = 0.1f;
    /**
     * Shared by all enemies: fill it just before use and never keep it.
     */
    protected static final Vector2 tmp = new Vector2();

    public Actor healthBar = new Actor(), shadow = new Actor();
    public int state = 0;
    /**
     * 1 while the hero is to the left, -1 while to the right: the enemy faces and walks along
     * -direction.
     */
    public float direction = 1;
    public float shootOffset = 40;
    protected boolean walking = true, attacking, stunned, collisionEnabled = true;
    private float attackCooldown, frozen;
    public Enemy(MonsterModel model) {
        super(model);
    }

    @Override
    public void init() {
        super.init();
        state = 0;
        walking = true;
        // Starts a full delay in, so no contact hit lands at spawn.
        attackCooldown = model.getAttackDelay();
    }

    @Override
    public void update(float delta) {
        // The freeze ends once, on the frame its countdown reaches zero, and walking resumes.
        if (frozen > 0 && (frozen -= delta) <= 0) setStunned(false);
        // State comes first, so an enemy that has just died does not walk this frame.
        updateState();
        updateMovement(delta);
        updateAttack(delta);
        updateAnimation(delta);
    }

    protected void updateState() {
        if (!isDead() && model.isDead()) die(true);
    }

    protected void updateDirection() {
        if (heroBody == null || isDead()) return;
        // A hero at the same x counts as being to the right.
        direction = heroBody.position.x < owner.position.x ? 1 : -1;
        if (spine != null) spine.setFlip(direction > 0);
    }

    /**
     * Turns to the hero, then walks while walking.
     */
    protected void updateMovement(float delta) {
        updateDirection();
        if (walking && !isDead()) updateWalk();
    }

    protected void updateWalk() {
        // No steering while a knockback ShotTrigger is on the object.
        if (moveController == null || heroBody == null || owner.getBehavior(ShotTrigger.class) != null) return;
        // Stops when the gap is under half the two widths: widths of 60 and 40 stop it within 50.
        boolean close = Math.abs(heroBody.position.x - owner.position.x) < (owner.getWidth() + heroBody.getWidth()) / 2;
        // The model's speed times pixelsPerMeter gives the pixels the controller takes.
        moveController.move(tmp.set(close || isHeroDead() ? 0 : -direction * model.getMoveSpeed() * PhysicsWorld.pixelsPerMeter, 0));
    }

    /**
     * Contact attack: while touching the hero, hits once every attack delay.
     */
    protected void updateAttack(float delta) {
        // The cooldown runs down even out of contact, so a first touch after a wait hits at once;
        // it resets only when a hit lands.
        attackCooldown -= delta;
        if (isDead() || stunned || !collisionEnabled || hero == null || isHeroDead() || attackCooldown > 0) return;
        if (owner.overlaps(heroBody)) {
            attackCooldown = model.getAttackDelay();
            hero.damage(model.createDamage());
        }
    }

    protected void updateAnimation(float delta) {
        if (healthBar.getStage() != null) healthBar.setPosition(owner.position.x, owner.position.y + owner.getHeight() / 2);
    }

    private boolean isHeroDead() {
        return hero == null || hero.isDead();
    }

    public void setWalking(boolean walking) {
        this.walking = walking;
        if (!walking && moveController != null) moveController.stop();
    }

    protected void resumeWalking() {
        state = 0;
        if (spine != null) spine.setAnimation("walk", true);
    }

    protected boolean canAttack() {
        return state == 0 && !isDead() && !stunned;
    }

    protected void onFinish() {
        setAttacking(false);
        resumeWalking();
    }

    public boolean isStateActive(int state) {
        return this.state == state;
    }

    public boolean isStunned() {
        return stunned;
    }

    public void setStunned(boolean stunned) {
        this.stunned = stunned;
        // Ending a stun turns walking back on, whatever it was before.
        setWalking(!stunned);
    }

    /**
     * Frozen: stunned for the duration, then back to walking.
     */
    public void freeze(float duration) {
        frozen = duration;
        setStunned(true);
    }

    public void setCollisionEnabled(boolean enabled) {
        collisionEnabled = enabled;
    }

    public void setAttacking(boolean attacking) {
        this.attacking = attacking;
    }

    public float distanceTo(float x, float y) {
        return owner.position.dst(x, y);
    }

    /**
     * A hit also knocks the enemy back up and away by the power; the landing hurts again.
     */
    @Override
    public void onHit(DamageText damage, Item weapon, float power, byte type) {
        super.onHit(damage, weapon, power, type);
        // One knockback at a time, and none for a power of 0 or below.
        if (!isDead() && power > 0 && moveController != null && owner.getBehavior(ShotTrigger.class) == null) {
            owner.addBehavior(new ShotTrigger(direction, power, damage.getValue() * LANDING_SHARE));
        }
    }

    @Override
    protected void onDeath(boolean looted) {
        // Stops moving before Unit's death handling runs.
        setWalking(false);
        super.onDeath(looted);
    }

    @Override
    protected void onAnimationComplete(AnimationState.TrackEntry entry) {
        // Any animation ending during an attack state ends the attack.
        if (state != 0 && !isDead()) onFinish();
    }
}
