/*
 * Controls a homing rocket fired by the city boss through three phases: rising straight up with
 * decaying speed, homing on the hero, then exploding. A collision with the hero, ground or wall,
 * or the hero's death, sets the exploding phase, and the next live update runs explode; the third
 * hit from the player explodes it at once. explode shows the rocket's explosion Spine actor,
 * damages and knocks back the hero inside the blast square, and marks the rocket for removal,
 * while BlowListener removes the actor when its blow animation ends.
 */
package com.bradario.dungeon.h.a.b.cityboss;

import com.badlogic.gdx.math.Rectangle;
import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.utils.Align;
import com.badlogic.gdx.utils.Array;
import com.bradario.dungeon.game.Tags;
import com.bradario.dungeon.game.entity.BulletInfo;
import com.bradario.dungeon.game.entity.MoveController;
import com.bradario.dungeon.debug.GameCore;
import com.bradario.dungeon.debug.GameObject;
import com.bradario.dungeon.debug.SoundManager;
import com.bradario.dungeon.game.AssetPaths;
import com.bradario.dungeon.pooling.SpineActor;
import com.bradario.dungeon.hero.Item;
import com.bradario.dungeon.game.DamageText;
import com.bradario.dungeon.hero.MonsterModel;

public class RocketBehavior extends BulletInfo {
    private static int knockbackHeight = 50;
    private static int knockbackStrength = 30;
    static String BLOW_ANIM = "blow";
    private static Array<String> hitTargetTypes = new Array<>(new String[]{Tags.hero, Tags.ground, Tags.wall});
    // 10 = launching, 11 = homing, 12 = exploding
    private int phase = 10;
    private float launchVelocity = 35f;
    private Rectangle hitArea = new Rectangle();
    private float blastSize = 300f;
    /**
     * Half of blastSize, used to centre the 300 by 300 hit square on the rocket; it is computed
     * once at construction, so later changes to blastSize would not reach it.
     */
    private float halfBlastSize = blastSize / 2;
    private int hitCount = 0;
    private com.esotericsoftware.spine.AnimationState.AnimationStateAdapter animationListener = new BlowListener(this);
    SpineActor explosionActor;
    private Vector2 aimVector;
    private boolean exploded;

    public RocketBehavior(MonsterModel model) {
        super(model);
        // Each rocket loads its own explosion actor, kept across resets and re-added to the back
        // stage on each explosion.
        explosionActor = new SpineActor();
        explosionActor.load(AssetPaths.spinePath + "explosion");
        aimVector = new Vector2();
        exploded = false;
    }

    private void enterIdle() {
        phase = 11;
        spine.setAnimation("idle", true);
    }

    private void enterLaunch() {
        phase = 10;
        spine.setAnimation("launch2", false);
        physics.setVelocity(new Vector2(0, launchVelocity));
    }

    private void updateHitArea() {
        hitArea.set(gameObject.position.x - halfBlastSize, gameObject.position.y - halfBlastSize, blastSize, blastSize);
    }

    private void damageIfHit() {
        updateHitArea();
        if (hitArea.overlaps(heroBody.getBounds())) {
            hero.damage(model.createDamage());
            float dx = heroBody.position.x - gameObject.position.x;
            float dy = knockbackHeight;
            // Knockback always points upward and away from the rocket horizontally, rescaled to
            // length 30: a hero 50 units to the right gets (50, 50) scaled to about (21.2, 21.2),
            // one directly above gets (0, 30).
            tmp.set(dx, dy);
            tmp.setLength(knockbackStrength);
            hero.gameObject.getBehavior(MoveController.class).push(tmp);
        }
    }

    private void explode() {
        // Both phase 12 and the third hit in onHit lead here, so the flag limits the rocket to one
        // explosion until reset clears it.
        if (exploded) return;
        GameCore.instance.stageBack.addActor(explosionActor);
        // Puts the explosion's bottom edge 50 units below the rocket actor's centre and turns it
        // to the rocket's rotation plus 90 degrees.
        explosionActor.setPosition(spine.getActor().getX(1), spine.getActor().getY(1) - 50f, Align.bottom);
        explosionActor.setRotation(gameObject.rotation + 90);
        explosionActor.toFront();
        explosionActor.refresh();
        explosionActor.setAnimation(BLOW_ANIM, false);
        damageIfHit();
        SoundManager.getInstance().playSound(AssetPaths.explosionSound);
        gameObject.markForRemoval();
        exploded = true;
    }

    private void homeTowardPlayer() {
        aimVector.set(heroBody.position);
        // Steers at a constant speed of 15 straight toward the hero's current position on each
        // update, with no turn limit; the sprite faces the velocity angle plus 180 degrees.
        Vector2 direction = aimVector.sub(gameObject.position).nor().scl(15f);
        spine.getActor().setRotation(direction.angle() + 180);
        physics.setVelocity(direction);
    }

    private void riseAndFall() {
        // Speed falls by 2 per update at 25 or above and by 1 below: from the initial 35 it goes
        // 33, 31, 29, 27, 25, 23, 22 and so on, turning negative on the 30th update, which starts
        // homing. The step is per update, not scaled by delta.
        launchVelocity -= launchVelocity < 25f ? 1f : 2f;
        physics.setVelocity(new Vector2(0, launchVelocity));
        if (launchVelocity < 0) enterIdle();
    }

    private void armDetonate() {
        phase = 12;
    }

    @Override
    public void update(float delta) {
        // Dead rockets skip their phase logic; a rocket killed by onHit has exploded already.
        if (!isDead()) {
            switch (phase) {
                case 10:
                    riseAndFall();
                    break;
                case 11:
                    homeTowardPlayer();
                    break;
                case 12:
                    explode();
                    break;
            }
        }

        // Armed after the phase switch, so once the hero is dead the rocket explodes on its next
        // update while it is still alive.
        if (hero.isDead()) {
            armDetonate();
        }
        updateAnimation(delta);
    }

    @Override
    public void reset() {
        exploded = false;
        hitCount = 0;
        enterLaunch();
    }

    @Override
    public void init() {
        super.init();
        healthBar.setVisible(false);
        // Zero gravity leaves the velocities set by each phase as the rocket's only motion.
        physics.body.setGravityScale(0f);
        // Clearing before adding keeps repeated init calls from stacking more than one
        // BlowListener on the explosion actor.
        explosionActor.getState().clearListeners();
        explosionActor.getState().addListener(animationListener);
        shadow.setVisible(false);
        enterLaunch();
    }

    @Override
    public void onCollisionBegin(GameObject other, Object data) {
        // Names are compared by identity (contains with true), so they must be the same String
        // instances as the Tags constants.
        if (hitTargetTypes.contains(other.name, true)) {
            armDetonate();
        }
    }

    @Override
    public void onHit(DamageText damage, Item weapon, float power, byte type) {
        hitCount++;
        // Only the third hit explodes; later hits push hitCount past 3 and do nothing more.
        if (hitCount == 3) {
            explode();
            kill();
        }
    }

    @Override
    protected void onAnimationComplete(com.esotericsoftware.spine.AnimationState.TrackEntry entry) {
        // After the one-shot launch animation the rocket loops start until enterIdle switches it
        // to idle.
        if (entry.getAnimation().getName().contains("launch2")) {
            spine.setAnimation("start", true);
        }
    }
}
