/*
 * Drives a boss enemy as a small state machine with integer states: 0 is the only state in which
 * the attack timer runs, 10 is shooting, 11 is jumping, 12 is landing with the laser sweep and 13
 * is smashing. In state 0, while the boss is alive and not stunned, a two-second timer hands
 * control to BossActionSelector, which starts one of the three attacks. Spine animation events
 * then spawn and fire the bullet, switch the lasers on and off and launch the smash jump. Each
 * attack's closing animation calls onFinish, which also restores collision. Shot counts and damage
 * multipliers come from static tables keyed by model id, so only the three listed ids work.
 */
package com.bradario.dungeon.entity.behavior.boss;

import com.esotericsoftware.spine.AnimationState;
import com.esotericsoftware.spine.Bone;
import com.esotericsoftware.spine.Event;

import com.badlogic.gdx.graphics.glutils.ShapeRenderer;
import com.badlogic.gdx.math.MathUtils;
import com.badlogic.gdx.math.Rectangle;
import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.utils.Array;
import com.badlogic.gdx.utils.ObjectMap;
import com.bradario.dungeon.debug.GameObject;
import com.bradario.dungeon.debug.SoundManager;
import com.bradario.dungeon.entity.behaviors.BulletInfo;
import com.bradario.dungeon.game.entity.Enemy;
import com.bradario.dungeon.entity.component.Body2;
import com.bradario.dungeon.world.entity.laser.LaserBeam;
import com.bradario.dungeon.world.targeting.Targeting;
import com.bradario.dungeon.game.AssetPaths;
import com.bradario.dungeon.game.DamageText;
import com.bradario.dungeon.game.SpineSlotHandle;
import com.bradario.dungeon.game.HitboxGroup;
import com.bradario.dungeon.hero.MonsterModel;
import com.bradario.dungeon.physics.LaserFactory;
import com.bradario.dungeon.physics.RayHit;
import com.bradario.dungeon.pooling.Timer;
import com.bradario.dungeon.util.Range;

public class SpaceBossBehavior extends Enemy {
    public static String behaviorCachePrefix = "SpaceBossBehavior";

    //Constants
    private static final CharSequence jumpEvent = "JUMP",
            shootStartEvent = "SHOOT_START",
            shootEndEvent = "SHOOT_END";
    /**
     * Compared against horizontal distance only, so a player 399 units away on x is in range at
     * any height.
     */
    private static float chaseRange = 400;
    private static int sweepSpeed;
    protected static float laserDelay = 0.2f;
    /**
     * Both are passed unchanged to LaserFactory.calculateJump when the smash jump is solved.
     */
    private static float jumpYTolerance, jumpMaxVelX;

    //Animation rules.
    private static ObjectMap<String, Integer> shotCounts = new ObjectMap<>();
    /**
     * Keyed by model id: the multiplier of the smash's damage; ids missing from this map make the
     * getter unbox null and throw.
     */
    private static ObjectMap<String, Float> damageFactors = new ObjectMap<>();
    /**
     * attack1, attack2_start, attack2_end and attack3 are animation names matched with equals in
     * onAnimationComplete; shoot_anchor is the bone that every laser and the bullet start from.
     */
    private static String shootAnchorName = "shoot_anchor",
            attack1Event = "attack1",
            attack2StartEvent = "attack2_start",
            attack2EndEvent = "attack2_end",
            attack3Event = "attack3",
            laserStartEvent = "LASER_START",
            laserEndEvent = "LASER_END",
            bulletPrefab = AssetPaths.weaponDir + "bullet_space_boss";

    /**
     * One beam per shot count, created in init and kept for the boss's lifetime; beams are only
     * switched on between LASER_START and LASER_END.
     */
    private Array<LaserBeam> lasers = new Array<>();
    private Bone shootAnchor;
    private SpaceBossBullet bullet;
    private boolean laserActive = false;
    private Vector2 shotDirection = new Vector2();
    private HitboxGroup hitboxes;
    /**
     * Angles, in the units LaserBeam uses, across which the beams are fanned out and between which
     * they wrap while sweeping; the span is 180.
     */
    private Range laserSweep = new Range(179, 359);
    private Vector2 moveVelocity = new Vector2();
    /**
     * playerPosition is fixed when the jump starts and is not the live hero position;
     * isPlayerClose measures distance to it.
     */
    private Vector2 targetPosition = new Vector2(), playerPosition = new Vector2();
    /**
     * BossActionSelector calls back into the package-private attack methods, which is why those
     * are final rather than private.
     */
    private Timer attackTimer = new Timer(2f, new BossActionSelector(this));

    static {
        shotCounts.put("space_boss_1", 3);
        shotCounts.put("space_boss_2", 4);
        shotCounts.put("space_boss_3", 5);

        damageFactors.put("space_boss_1", 2f);
        damageFactors.put("space_boss_2", 2.5f);
        damageFactors.put("space_boss_3", 3f);

        jumpYTolerance = 0.5f;
        jumpMaxVelX = -30;
        sweepSpeed = 25;
    }

    public SpaceBossBehavior(MonsterModel model) {
        super(model);
    }


    private void jumpAtHero() {
        RayHit jump = LaserFactory.calculateJump(owner, heroBody,
                jumpMaxVelX, jumpYTolerance);

        // The solved jump's launch velocity is carried in the result's point field.
        physics.setVelocity(jump.point);

        //Match the animation speed to the computed distance.
        float duration = spine.getSkeletonData().findAnimation(attack3Event).getDuration();
        // Two thirds of the attack3 duration divided by the jump distance: a 1.5 s animation over
        // distance 0.8 gives 1.0 / 0.8 = 1.25, while a distance of 300 gives about 0.003, which is
        // clamped up to 0.5.
        float scale = (duration - duration / 3) / jump.distance;
        scale = MathUtils.clamp(scale, 0.5f, 2f);
        spine.setTimeScale(scale);
    }

    /**
     * Deal damage to the player using our hit boxes
     */
    private void damageOverlapping() {
        // Refreshed first so the boxes follow the current pose of the smash animation.
        hitboxes.updateAll();

        for (SpineSlotHandle hit : hitboxes.items) {
            Rectangle hitRectangle = hit.getBoundingBox();
            // A hitbox only damages while disabled, then is enabled so the same box hits once per
            // attack; smashAttack disables all of them again.
            if (!hit.isEnabled() && heroBody.overlaps(hitRectangle)) {
                DamageText damage = model.createDamage();
                // For space_boss_2, the model's damage is multiplied by 2.5.
                damage.scaleBy(getDamageFactor());
                heroBody.getBehavior(Body2.class).applyDamage(damage);
                hit.setEnabled(true);
                SoundManager.getInstance().playSound(AssetPaths.rockmanHitSound);
            }
        }
    }

    private void attackByDistance() {
        // Runs every frame of state 11. Within 100 units of the jump target the boss switches to
        // state 12 and stops; otherwise it keeps moving at the velocity fixed by setRetreatTarget.
        if (isPlayerClose()) {
            retreat();
        } else {
            moveToward();
        }
    }

    private void moveToward() {
        moveController.move(moveVelocity);
    }

    final void shootAttack() {
        state = 10;
        spine.setAnimation(attack1Event, false);
        // Collision stays off until onFinish turns it back on when attack1 completes.
        setCollisionEnabled(false);
    }

    final void smashAttack() {
        state = 13;
        spine.setAnimation(attack3Event, false);
        // Re-arms every hitbox so each one can damage the player once during this smash.
        hitboxes.setAllActive(false);
    }

    private void retreat() {
        // Cancels flight and zeroes movement before the landing animation, whose LASER_START and
        // LASER_END events drive the sweep; the mover's collider stays inactive until LASER_END.
        state = 12;
        physics.setAirborne(false);
        setCollisionEnabled(false);
        moveController.move(Vector2.Zero);
        spine.setAnimation(attack2EndEvent, false);
        moveController.collider.setActive(false);
    }

    final void jumpAttack() {
        state = 11;
        spine.setAnimation(attack2StartEvent, false);
        // Physics stays disabled through the flight and the landing, and is re-enabled only at
        // LASER_END.
        physics.setEnabled(false);
        physics.setAirborne(true);
        // Aims at the hero's current x at height 900, with a speed of 20.
        setRetreatTarget(Targeting.heroX(), 900, 20);
    }

    /**
     * Return the lasers to their home position
     */
    private void resetLasers() {
        for (int i = 0; i < lasers.size; i++) {
            // Each beam is moved back to its fan angle, so every sweep starts from the same
            // spread.
            positionLaser(lasers.get(i), i);
        }
    }

    private void spawnBullets() {
        setAttacking(true);
        // A bullet is taken from the pool or built for each shot; the field keeps only the latest
        // one, for launchBullets.
        bullet = loadBullet(bulletPrefab);
        bullet.setModel(model);
        bullet.launch(shootAnchor, spine.isFlipX());
        // The direction is horizontal and comes from the inherited shootOffset;
        // SpaceBossBullet.shoot adds 180 degrees of rotation when the bullet faces left.
        shotDirection.set(-shootOffset, 0);
    }

    public void launchBullets() {
        // Requires spawnBullets to have run first, otherwise bullet is null or an earlier
        // bullet.
        bullet.shoot(shotDirection, 750);
        SoundManager.getInstance().playSound(AssetPaths.laserSound);
    }

    private SpaceBossBullet loadBullet(String bullet) {
        // Pooled objects are keyed by the prefix plus the prefab path; a pooled object already
        // carries both behaviors, and a new one gets them attached here.
        GameObject obj = GameObject.create(behaviorCachePrefix + bullet, true);
        BulletInfo shotInfo;
        SpaceBossBullet shotComponent;
        if (obj.fromPool) {
            shotInfo = obj.getBehavior(BulletInfo.class);
            shotComponent = obj.getBehavior(SpaceBossBullet.class);
        } else {
            shotInfo = new BulletInfo(bullet);
            obj.addBehavior(shotInfo);
            shotComponent = new SpaceBossBullet();
            obj.addBehavior(shotComponent);
        }
        return shotComponent;
    }


    /**
     * @return the damage multiplier for the current model
     */
    private float getDamageFactor() {
        return damageFactors.get(model.getId());
    }

    /**
     * @return the shot count for the current model
     */
    private int getShotCount() {
        // Unboxes the stored value, so ids missing from shotCounts throw; the three bosses get 3,
        // 4 and 5 lasers.
        return shotCounts.get(model.getId());
    }

    private boolean isPlayerClose() {
        return distanceTo(playerPosition.x, playerPosition.y) < 100;
    }

    final boolean isPlayerInRange() {
        return Math.abs((heroBody.position.x - owner.position.x)) < chaseRange;
    }

    private void setLasersEnabled(boolean enable) {
        for (int i = 0; i < lasers.size; i++) {
            lasers.get(i).setEnabled(enable);
        }
    }

    @Override
    public void init() {
        super.init();
        shootAnchor = spine.getSkeleton().findBone(shootAnchorName);
        // getShotCount is read again on each pass. Every beam is anchored to the same shoot_anchor
        // bone and set to track the hero body.
        for (int i = 0; i < getShotCount(); i++) {
            addLaser(shootAnchorName, i);
        }
        hitboxes = new HitboxGroup(spine);
        // The two shin slots are the smash hitboxes that damageOverlapping checks.
        hitboxes.addNames(new String[]{"shin", "shin1"});
    }

    @Override
    public void onReset() {
        // Beams are switched off before the inherited reset, so no beam stays enabled after a
        // reset.
        setLasersEnabled(false);
        super.onReset();
    }

    @Override
    protected void onFinish() {
        super.onFinish();
        // Undoes the collision switch-off made by shootAttack and retreat.
        setCollisionEnabled(true);
    }

    /**
     * Setup the laser guides from our skeleton.
     */
    private void addLaser(String guide, int index) {
        //Create the laser
        LaserBeam laser = new LaserBeam(this, 2);

        //Position the laser
        positionLaser(laser, index);
        // Each beam is created disabled; LASER_START enables all of them together.
        laser.setAnchor(spine.getSkeleton().findBone(guide));
        laser.setTarget(heroBody);
        laser.setEnabled(false);
        lasers.add(laser);
    }

    @Override
    public void update(float delta) {
        updateState();
        updateAttack(delta);

        //See if we should attack or reposition.
        if (!body.isDead() && !isStunned() && isStateActive(0)) {
            // Time spent in other states, or while dead or stunned, is not counted toward the
            // two-second timer.
            attackTimer.update(delta);
        }

        //While jumping, fly towards the target and land when close.
        if (isStateActive(11)) {
            attackByDistance();
        }

        //Sweep the laser beams.
        if (isStateActive(12)) {
            // The beams only move once laserActive has been set by LASER_START.
            updateLasers(delta);
        }

        //If we're smashing the ground then continue to try and damage the player
        if (isStateActive(13)) {
            damageOverlapping();
        }
        updateAnimation(delta);
    }

    private void updateLasers(float delta) {
        if (laserActive) {
            for (LaserBeam laser : lasers) {
                laser.refresh();

                //Move the lasers in the appropriate direction.
                boolean movingLeft = spine.isFlipX();
                // A flipped skeleton sweeps with a negative speed, which decreases the angle.
                float movementSpeed = movingLeft ? -sweepSpeed : sweepSpeed;
                laser.rotate(delta, movementSpeed);

                //Wrap around at the ends of our sweep range.
                if (laser.getAngle() >= laserSweep.max &&
                        movementSpeed > 0) {
                    // A beam moving forward past max restarts at min, so 360 becomes 179; the next
                    // check mirrors this for the leftward sweep.
                    laser.setAngle(laserSweep.min);
                }
                if (laser.getAngle() <= laserSweep.min &&
                        movementSpeed < 0) {
                    laser.setAngle(laserSweep.max);
                }
            }
        }
    }

    private void positionLaser(LaserBeam laser, int index) {
        // For three shots, the 180-wide span gives a step of 60 and angles 179, 239 and 299; five
        // shots give 179, 215, 251, 287 and 323, so the max end itself is never used. Each beam is
        // 1200 long and starts at the owner's position.
        float step = laserSweep.max - laserSweep.min;
        step = step / getShotCount();
        float angle = laserSweep.min + step * index;
        laser.place(owner.position.x, owner.position.y, angle, 1200);
    }

    private void setRetreatTarget(float x, float y, float maxSpeed) {
        playerPosition.set(x, y);
        targetPosition.set(playerPosition);
        // libGDX's sub, nor and scl change targetPosition in place and return it, so moveVelocity
        // becomes that same object. From (100, 500) toward (400, 900), the offset (300, 400)
        // normalizes to (0.6, 0.8) and scales to (12, 16).
        moveVelocity = targetPosition.sub(owner.position).nor().scl(maxSpeed);
    }

    @Override
    protected void onAnimationComplete(AnimationState.TrackEntry entry) {
        String animation = entry.getAnimation().getName();

        //After finishing attack 1's animation we're good to go.
        if (animation.equals(attack1Event)) {
            onFinish();
        }

        // Smash completion restores the normal animation speed that jumpAtHero changed and lands
        // the boss.
        if (animation.equals(attack3Event)) {
            spine.setTimeScale(1);
            physics.setAirborne(false);
            onFinish();
        }

        //When we're done with attack2's closing animation we're done.
        if (animation.equals(attack2EndEvent)) {
            onFinish();
        }
    }

    @Override
    protected void onAnimationEvent(Event event) {
        String eventName = event.getData().getName();
        //Start casting laser beams from their initial position
        if (eventName.contains(laserStartEvent)) {
            laserActive = true;
            resetLasers();
            setLasersEnabled(true);
        }
        //Stop casting the beams.
        if (eventName.contains(laserEndEvent)) {
            laserActive = false;
            // Restores the physics and collider that jumpAttack and retreat switched off.
            physics.setEnabled(true);
            moveController.collider.setActive(true);
            setLasersEnabled(false);
        }
        if (eventName.contains(jumpEvent)) {
            physics.setAirborne(true);
            jumpAtHero();
        }

        //Attack 2: As we prep to fire we spawn our projectiles at our
        //anchor.
        if (eventName.contains(shootStartEvent)) {
            spawnBullets();
        }

        if (eventName.contains(shootEndEvent)) {
            launchBullets();
        }
    }

    @Override
    public void debugRender(ShapeRenderer renderer) {
        // Draws every beam's segment and the smash hitboxes; both are built in init, which must
        // have run first.
        for (int i = 0; i < lasers.size; i++) {
            renderer.line(lasers.get(i).segment.start,
                    lasers.get(i).segment.end);
        }
        hitboxes.drawAll(renderer);
    }
}
