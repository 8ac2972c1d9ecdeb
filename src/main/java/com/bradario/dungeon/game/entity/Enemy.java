package com.bradario.dungeon.game.entity;

import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.bradario.dungeon.debug.Behavior;
import com.bradario.dungeon.debug.GameObject;
import com.bradario.dungeon.entity.EntityFactory;
import com.bradario.dungeon.entity.EntityTypes;
import com.bradario.dungeon.entity.behavior.trigger.ShotTrigger;
import com.bradario.dungeon.entity.component.Body2;
import com.bradario.dungeon.entity.component.GameContext;
import com.bradario.dungeon.game.DamageText;
import com.bradario.dungeon.game.FloatingText;
import com.bradario.dungeon.game.GameManager;
import com.bradario.dungeon.hero.MonsterModel;
import com.bradario.dungeon.physics.PhysicsWorld;
import com.bradario.dungeon.hero.Item;
import com.esotericsoftware.spine.AnimationState;
import com.esotericsoftware.spine.Event;

/**
 * A monster in battle, run from its MonsterModel: it walks at the hero, hurts the hero on
 * contact every attack delay, takes the hero's hits on the model's HP, and on death pays the
 * hero its XP and drops its gold (and hash). States: 0 walking or idle, higher values are the
 * attacks of the bosses that extend it.
 */
public class Enemy extends Behavior {
    public static final int DEATH = 101;
    public static float LANDING_SHARE = 0.1f;
    protected static final Vector2 tmp = new Vector2();

    public MonsterModel model, info;
    public GameObject gameObject, heroBody, player;
    public HeroBehavior hero;
    public GameContext spine, animator, physics, scaler;
    public Body2 body;
    public MoveController moveController;
    public Actor healthBar = new Actor(), shadow = new Actor();
    public int state = 0;
    /**
     * 1 while the hero is to the left, -1 while to the right: the enemy faces and walks along
     * -direction.
     */
    public float direction = 1;
    public float shootOffset = 40;
    protected boolean walking = true, attacking, stunned, collisionEnabled = true;
    private boolean dead;
    private float attackCooldown, frozen;
    private final AnimationState.AnimationStateListener listener = new AnimationState.AnimationStateAdapter() {
        @Override
        public void complete(AnimationState.TrackEntry entry) {
            if (dead && entry.getAnimation().getName().equals("death")) owner.markForRemoval();
            onAnimationComplete(entry);
        }

        @Override
        public void event(AnimationState.TrackEntry entry, Event event) {
            onAnimationEvent(event);
        }
    };

    public Enemy(MonsterModel model) {
        this.model = model;
        this.info = model;
    }

    /**
     * Binds the parts as soon as the enemy joins its object, since objects made during a frame
     * are updated before they start.
     */
    @Override
    public void onAdd() {
        bind();
        model.resetHp();
    }

    @Override
    public void onStart() {
        init();
    }

    private void bind() {
        gameObject = owner;
        spine = animator = physics = scaler = owner.getBehavior(GameContext.class);
        moveController = owner.getBehavior(MoveController.class);
        body = owner.getBehavior(Body2.class);
        if (body == null) body = owner.addBehavior(new Body2());
        heroBody = player = GameObject.findByName(EntityTypes.HERO);
        hero = heroBody == null ? null : heroBody.getBehavior(HeroBehavior.class);
    }

    public void init() {
        bind();
        model.resetHp();
        dead = false;
        state = 0;
        walking = true;
        attackCooldown = model.getAttackDelay();
        if (spine != null) {
            spine.getActor().getAnimationState().removeListener(listener);
            spine.getActor().getAnimationState().addListener(listener);
            spine.setAnimation("walk", true);
        }
    }

    @Override
    public void update(float delta) {
        if (frozen > 0 && (frozen -= delta) <= 0) setStunned(false);
        updateState();
        updateMovement(delta);
        updateAttack(delta);
        updateAnimation(delta);
    }

    protected void updateState() {
        if (!dead && model.isDead()) die(true);
    }

    protected void updateDirection() {
        if (heroBody == null || dead) return;
        direction = heroBody.position.x < owner.position.x ? 1 : -1;
        if (spine != null) spine.setFlip(direction > 0);
    }

    /**
     * Turns to the hero, then walks while walking.
     */
    protected void updateMovement(float delta) {
        updateDirection();
        if (walking && !dead) updateWalk();
    }

    protected void updateWalk() {
        if (moveController == null || heroBody == null || owner.getBehavior(ShotTrigger.class) != null) return;
        boolean close = Math.abs(heroBody.position.x - owner.position.x) < (owner.getWidth() + heroBody.getWidth()) / 2;
        moveController.move(tmp.set(close || isHeroDead() ? 0 : -direction * model.getMoveSpeed() * PhysicsWorld.pixelsPerMeter, 0));
    }

    /**
     * Contact attack: while touching the hero, hits once every attack delay.
     */
    protected void updateAttack(float delta) {
        attackCooldown -= delta;
        if (dead || stunned || !collisionEnabled || hero == null || isHeroDead() || attackCooldown > 0) return;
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
        return state == 0 && !dead && !stunned;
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

    public boolean isDead() {
        return dead;
    }

    /**
     * A hit from the hero (or anything else): shows the number, takes the HP, knocks back by
     * power and dies at zero, looted.
     */
    public void onHit(DamageText damage, Item weapon, float power, byte type) {
        if (dead || model.isInvulnerable()) return;
        model.changeHp(-damage.getValue());
        FloatingText.obtain(damage.getText(), damage.getColor(), owner.position.x, owner.position.y + owner.getHeight() / 2);
        if (model.isDead()) {
            die(true);
        } else if (power > 0 && moveController != null && owner.getBehavior(ShotTrigger.class) == null) {
            // Knocked back up and away; the landing hurts again.
            owner.addBehavior(new ShotTrigger(direction, power, damage.getValue() * LANDING_SHARE));
        }
    }

    public void kill() {
        model.setCurrentHp(0);
        die(false);
    }

    private void die(boolean looted) {
        dead = true;
        onDeath(looted);
        owner.sendMessage(DEATH, this);
    }

    /**
     * A looted death pays the hero: XP and the model's gold, and hash where it has some.
     */
    protected void onDeath(boolean looted) {
        setWalking(false);
        if (looted) {
            GameManager.getInstance().getInventory().gainXp(model.getXpReward());
            EntityFactory.createBitcoinDrop(owner.position, model.getGoldReward());
            if (model.getHashValue() > 0) EntityFactory.createHash(owner.position, model.getHashValue());
        }
        if (spine != null && spine.getActor().hasSlot("death")) {
            spine.setAnimation("death", false);
        } else {
            owner.markForRemoval();
        }
    }

    protected void onAnimationComplete(AnimationState.TrackEntry entry) {
        if (state != 0 && !dead) onFinish();
    }

    protected void onAnimationEvent(Event event) {
    }
}
