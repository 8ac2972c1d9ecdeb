package com.bradario.dungeon.entity.components;

import com.badlogic.gdx.utils.Array;
import com.bradario.dungeon.debug.Behavior;
import com.bradario.dungeon.debug.GameObject;
import com.bradario.dungeon.entity.EntityFactory;
import com.bradario.dungeon.entity.EntityTypes;
import com.bradario.dungeon.entity.component.Body2;
import com.bradario.dungeon.entity.component.GameContext;
import com.bradario.dungeon.game.BloodEffect;
import com.bradario.dungeon.game.DamageText;
import com.bradario.dungeon.game.FloatingText;
import com.bradario.dungeon.game.GameManager;
import com.bradario.dungeon.game.entity.HeroBehavior;
import com.bradario.dungeon.game.entity.MoveController;
import com.bradario.dungeon.hero.Item;
import com.bradario.dungeon.hero.MonsterModel;
import com.esotericsoftware.spine.AnimationState;
import com.esotericsoftware.spine.Event;

/**
 * A fighting unit run from its MonsterModel: it takes hits on the model's HP and, at zero, dies;
 * a looted death pays the hero the XP and drops the gold (and hash) and tells the death
 * listeners. What it does while alive (move, attack) is the kind's.
 */
public class Unit extends Behavior {
    /**
     * The message id sent to the owner on death, with the unit as its payload.
     */
    public static final int DEATH = 101;

    /**
     * Called on every death, looted or not; kill reports false.
     */
    public interface DeathListener {
        void onDeath(Unit u, boolean isLooted);
    }

    /**
     * An animation of the unit's skeleton, played looping on request.
     */
    public class Clip {
        private final String name;

        Clip(String name) {
            this.name = name;
        }

        public void play() {
            // Does nothing without a skeleton, and always loops.
            if (spine != null) spine.setAnimation(name, true);
        }
    }

    public MonsterModel model;
    public GameObject gameObject, heroBody;
    public HeroBehavior hero;
    public GameContext spine, physics;
    public Body2 body;
    public MoveController moveController;
    public float maxSpeed, speedScale = 1, stopThreshold;
    public final Clip idle = new Clip("idle");
    private final Array<DeathListener> deathListeners = new Array<>();
    private boolean dead;
    private final AnimationState.AnimationStateListener listener = new AnimationState.AnimationStateAdapter() {
        @Override
        public void complete(AnimationState.TrackEntry entry) {
            // Once a dead unit's death animation completes, its object is removed. Every
            // completion and event is also passed to the kind's hooks.
            if (dead && entry.getAnimation().getName().equals("death")) owner.markForRemoval();
            onAnimationComplete(entry);
        }

        @Override
        public void event(AnimationState.TrackEntry entry, Event event) {
            onAnimationEvent(event);
        }
    };

    public Unit(MonsterModel model) {
        this.model = model;
    }

    /**
     * Binds the parts as soon as the unit joins its object, since objects made during a frame are
     * updated before they start.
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
        spine = physics = owner.getBehavior(GameContext.class);
        moveController = owner.getBehavior(MoveController.class);
        body = owner.getBehavior(Body2.class);
        // A unit always ends up with a Body2; one is added when it is missing.
        if (body == null) body = owner.addBehavior(new Body2());
        heroBody = GameObject.findByName(EntityTypes.HERO);
        // The hero is looked up on every bind; both fields stay null when no hero object exists
        // then.
        hero = heroBody == null ? null : heroBody.getBehavior(HeroBehavior.class);
        maxSpeed = model.getMoveSpeed();
    }

    /**
     * Readies the unit for a new life: it rebinds, refills HP, clears dead and restarts the walk.
     */
    public void init() {
        bind();
        model.resetHp();
        dead = false;
        if (spine != null) {
            // The listener is removed before it is added, so a restarted unit never holds it
            // twice.
            spine.getActor().getAnimationState().removeListener(listener);
            spine.getActor().getAnimationState().addListener(listener);
            spine.setAnimation("walk", true);
        }
    }

    public void addDeathListener(DeathListener listener) {
        deathListeners.add(listener);
    }

    public boolean isDead() {
        return dead;
    }

    /**
     * Walks; called by the unit's brain.
     */
    protected void move() {
    }

    /**
     * Strikes; called by the unit's brain.
     */
    protected void attack() {
    }

    /**
     * A hit from the hero (or anything else): shows the number, takes the HP and dies at zero,
     * looted.
     */
    public void onHit(DamageText damage, Item weapon, float power, byte type) {
        // A hit on a dead or invulnerable unit does nothing, not even show the number.
        if (dead || model.isInvulnerable()) return;
        model.changeHp(-damage.getValue());
        FloatingText.obtain(damage.getText(), damage.getColor(), owner.position.x, owner.position.y + owner.getHeight() / 2);
        // The blood setting is kept under the vibration key.
        if (GameManager.getInstance().isBloodShown()) BloodEffect.obtain(owner.position.x, owner.position.y);
        if (model.isDead()) die(true);
    }

    public void kill() {
        // HP is set to zero first, so the model reads as dead. No XP or loot is given.
        model.setCurrentHp(0);
        die(false);
    }

    protected void die(boolean looted) {
        // Dead is set first, so hits that arrive from onDeath or the listeners are ignored.
        dead = true;
        onDeath(looted);
        for (DeathListener l : deathListeners) l.onDeath(this, looted);
        owner.sendMessage(DEATH, this);
    }

    /**
     * A looted death pays the hero: XP and the model's gold, and hash where it has some; the loot
     * can be picked up at once.
     */
    protected void onDeath(boolean looted) {
        if (moveController != null) moveController.stop();
        if (looted) {
            GameManager.getInstance().getHero().gainXp(model.getXpReward());
            GameManager.getInstance().quests.incrementProgress("kill_monsters");
            // A gold drop is made on every looted death, but hash only when its value is above
            // zero.
            EntityFactory.createBitcoinDrop(owner.position, model.getGoldReward()).getBehavior(LootBehavior.class).activate();
            if (model.getHashValue() > 0) {
                EntityFactory.createHash(owner.position, model.getHashValue()).getBehavior(LootBehavior.class).activate();
            }
        }
        // With a death animation, the object stays until it completes; without one, it goes at
        // once.
        if (spine != null && spine.getActor().hasAnimation("death")) {
            spine.setAnimation("death", false);
        } else {
            owner.markForRemoval();
        }
    }

    protected void onAnimationComplete(AnimationState.TrackEntry entry) {
    }

    protected void onAnimationEvent(Event event) {
    }
}
