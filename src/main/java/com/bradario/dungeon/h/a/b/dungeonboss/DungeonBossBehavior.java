/*
 * Drives a dungeon boss that picks attacks by horizontal distance to the hero. When attackTimer
 * finishes, ChooseAttackTask starts attack1 or attack2 for a far or distant hero, while updateWalk
 * starts a looping attack3 for a near one. Spine events open and close damage windows: between
 * START_ATTACK and END_ATTACK, update tests the spike parts of attack1 or attack3 against the
 * hero. A CAST event shakes the screen and enters state 12, where ponyfallTimer drops falling
 * projectiles near the hero through PonyfallTask. Finished attacks hand control back to walking.
 */
package com.bradario.dungeon.h.a.b.dungeonboss;

import com.esotericsoftware.spine.AnimationStateData;
import com.esotericsoftware.spine.Event;

import com.badlogic.gdx.graphics.Camera;
import com.badlogic.gdx.math.MathUtils;
import com.badlogic.gdx.math.Rectangle;
import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.utils.ObjectMap;
import com.bradario.dungeon.util.Range;
import com.bradario.dungeon.game.Tags;
import com.bradario.dungeon.game.entity.SpineComponent;
import com.bradario.dungeon.game.entity.Enemy;
import com.bradario.dungeon.game.entity.ScreenShake;
import com.bradario.dungeon.game.entity.boss.FallingProjectile;
import com.bradario.dungeon.debug.GameObject;
import com.bradario.dungeon.debug.SoundManager;
import com.bradario.dungeon.debug.GameCore;
import com.bradario.dungeon.game.AssetPaths;
import com.bradario.dungeon.model.AttackPart;
import com.bradario.dungeon.game.DamageText;
import com.bradario.dungeon.model.PartGroup;
import com.bradario.dungeon.hero.MonsterModel;
import com.bradario.dungeon.pooling.Timer;

public class DungeonBossBehavior extends Enemy {
    /**
     * Maps the boss model id to the Spine path of its falling projectile; the path only matters
     * when a ponyfall object is first built, since pooled ones keep their component.
     */
    private static ObjectMap<String, String> ponyfallByBoss = new ObjectMap<>();

    static {
        ponyfallByBoss.put("dungeon_boss_1", AssetPaths.spinePath + "ponyfall");
        ponyfallByBoss.put("dungeon_boss_2", AssetPaths.spinePath + "ponyfall_2");
        ponyfallByBoss.put("dungeon_boss_3", AssetPaths.spinePath + "ponyfall_3");

    }

    /**
     * Added to attack1Parts in this order; aPart is also used separately as attack3Parts.
     */
    private static String[] partNames = {
            "aPart1", "aPart2", "aPart3", "aPart"
    };
    private static String startAttackEvent = "START_ATTACK",
            endAttackEvent = "END_ATTACK",
            spikeSoundEvent = "SPIKE_SOUND",
            castEvent = "CAST",
            attack1Anim = "attack1",
            attack2Anim = "attack2",
            attack3Anim = "attack3";
    static float mixDuration = .2f;
    private PartGroup attack1Parts;
    private PartGroup attack3Parts;
    private float distance;
    private boolean attacking = false;
    private int spikeDamage = 2;
    private int ponyfallDamage = 2;
    private Range nearRange = new Range(0, 200);
    /**
     * Far range starts where near range ends, so a distance of exactly 200 is in both;
     * ChooseAttackTask tests far first and picks attack1 there.
     */
    private Range farRange = new Range(nearRange.max, 550);
    private Camera camera = GameCore.instance.stageBack.getCamera();
    private Vector2 spawnPosition = new Vector2();
    private float shakeAmount = 50f;
    private float shakeDuration = 500f;
    private Timer attackTimer = new Timer(5f, new ChooseAttackTask(this));
    private Timer ponyfallTimer = new Timer(0.5f, new PonyfallTask(this));
    /**
     * Starts at 9999 so the first playerMoved call reports movement unless the hero stands within
     * 1 unit of that x.
     */
    private float lastPlayerX = 9999f;

    public DungeonBossBehavior(MonsterModel model) {
        super(model);
    }

    private void updatePartAttack() {
        attack1Parts.update();
        damageTouchingParts(attack1Parts);
    }

    private void updateSinglePartAttack() {
        attack3Parts.update();
        damageTouchingParts(attack3Parts);
    }

    // states: 9 = attack3, 10 = attack1, 11 = attack2, 12 = cast (ponyfall)
    private void startShake() {
        // State 12 makes update start ticking ponyfallTimer, so ponyfalls drop only after a CAST
        // event.
        state = 12;
        ScreenShake.get().shake(shakeAmount, shakeDuration);
    }

    final void startAttack2() {
        state = 11;
        setWalking(false);
        spine.setAnimation(attack2Anim, false);
    }

    final void startAttack1() {
        state = 10;
        spine.setAnimation(attack1Anim, false);
        setWalking(false);
    }

    private void startAttack3() {
        state = 9;
        // attack3 loops; onAnimationComplete ends it only when a loop finishes with the hero out
        // of near range.
        spine.setAnimation(attack3Anim, true);
    }

    private void registerWalkTransitions() {
        // Pairs set here blend over mixDuration, 0.2 seconds; any other pair uses the state data's
        // default mix.
        AnimationStateData stateData = spine.getActor().getState().getData();

        stateData.setMix("walk", attack1Anim, mixDuration);
        stateData.setMix(attack1Anim, "walk", mixDuration);

        stateData.setMix("walk", attack2Anim, mixDuration);
        stateData.setMix("walk", attack3Anim, mixDuration);
        stateData.setMix(attack3Anim, "walk", mixDuration);
    }

    final void dropPonyfall() {
        float camX = camera.position.x;
        float width = camera.viewportWidth;
        float playerX = hero.gameObject.position.x;
        // A random x within 700 units either side of the hero.
        float px = MathUtils.random(playerX - 700f, playerX + 700f);
        // playerMoved also records the hero's x, so a hero who moved since the last drop gets the
        // random spot clamped into the camera view with a 50-unit margin, and a still hero gets
        // one directly above; a camera at x 1000 with width 800 clamps to 650..1350.
        boolean safeRange = playerMoved();
        if (safeRange) {
            px = MathUtils.clamp(px, camX - width / 2 + 50, camX + width / 2 - 50);
        } else {
            px = hero.gameObject.position.x;
        }
        // Every ponyfall starts at height 2000 whatever the camera position.
        spawnPosition.set(px, 2000);
        spawnPonyfall(ponyfallByBoss.get(model.getId()), spawnPosition);
    }

    private void damageTouchingParts(PartGroup attack) {
        // Tests the parts of the attack that was just updated.
        for (AttackPart part : attack.parts) {
            Rectangle rectangle = part.getBounds();
            // Each part hurts once per swing: setHit(true) blocks repeats until the next
            // START_ATTACK clears it, so a hero touching three parts takes three hits of
            // spikeDamage 2.
            if (!part.isHit() && heroBody.overlaps(rectangle)) {
                DamageText damage = model.createDamage();
                // Sets the amount on the object returned by createDamage, which is also changed by
                // spawnPonyfall.
                damage.withValue(spikeDamage);
                hero.damage(damage);
                part.setHit(true);
                SoundManager.getInstance().playSound(AssetPaths.spikeHitSound);
            }
        }
    }

    private boolean playerMoved() {
        // Moves of 1 unit or less count as standing still, and lastPlayerX changes only on a move,
        // so small drifts add up against the old reference until they pass 1.
        boolean flag = Math.abs(lastPlayerX - heroBody.position.x) > 1f;
        if (flag) lastPlayerX = heroBody.position.x;
        return flag;
    }

    final boolean isInFarRange() {
        // Both range checks store the latest horizontal distance in distance as a side effect.
        distance = Math.abs(heroBody.position.x - gameObject.position.x);
        return distance >= farRange.min && distance <= farRange.max;
    }

    final boolean isInNearRange() {
        distance = Math.abs(heroBody.position.x - gameObject.position.x);
        // Also false while the hero is dead, which keeps updateWalk from starting attack3 then.
        return distance >= nearRange.min && distance <= nearRange.max && !hero.isDead();
    }

    private void finishAttack() {
        setWalking(true);
        resumeWalking();
    }

    @Override
    public void init() {
        super.init();
        attack1Parts = new PartGroup(spine);
        attack1Parts.addParts(partNames, false);
        attack3Parts = new PartGroup(spine);
        attack3Parts.addParts(new String[]{"aPart"}, false);
        registerWalkTransitions();
    }

    @Override
    protected void updateWalk() {
        // Checked on every walking update, so a hero stepping within 200 units starts attack3 as
        // soon as canAttack allows.
        if (isInNearRange() && !hero.isDead() && canAttack()) {
            startAttack3();
        }
        super.updateWalk();
    }

    @Override
    protected void onAnimationComplete(com.esotericsoftware.spine.AnimationState.TrackEntry entry) {
        // contains matching means any animation name holding attack1 or attack2 ends the attack;
        // both play once, so this runs once per attack.
        if (entry.getAnimation().getName().contains(attack1Anim)) {
            finishAttack();
        }
        if (entry.getAnimation().getName().contains(attack2Anim)) {
            finishAttack();
        }
        // attack3 loops, so this runs at the end of every loop; the boss keeps swinging while the
        // hero stays in near range.
        if (entry.getAnimation().getName().contains(attack3Anim) && !isInNearRange()) {
            finishAttack();
        }
    }

    @Override
    public void update(float delta) {
        updateMovement(delta);
        if (!hero.isDead() && !isDead()) {
            attackTimer.update(delta);
        }
        // Part damage applies only inside the START_ATTACK to END_ATTACK window and only for
        // attack1 (state 10) or attack3 (state 9); attack2 has no parts here.
        if (attacking) {
            if (state == 10) {
                updatePartAttack();
            }
            if (state == 9) {
                updateSinglePartAttack();
            }
        }
        // ponyfallTimer advances whenever the state is 12, even when the hero or boss is dead.
        if (state == 12) {
            updatePonyfall(delta);
        }
        updateAnimation(delta);
    }

    private void updatePonyfall(float delta) {
        ponyfallTimer.update(delta);
    }

    @Override
    protected void onAnimationEvent(Event event) {
        String name = event.getData().getName();
        if (name.contains(startAttackEvent)) {
            attacking = true;
            // Clearing hit flags on both groups at each START_ATTACK lets every part damage again
            // in the new swing.
            attack1Parts.setHit(false);
            attack3Parts.setHit(false);
        } else if (name.contains(endAttackEvent)) {
            attacking = false;
        } else if (name.contains(spikeSoundEvent)) {
            SoundManager.getInstance().playSound(AssetPaths.spikeSound);
        } else if (name.contains(castEvent)) {
            startShake();
        }
    }

    private void spawnPonyfall(String name, Vector2 position) {
        GameObject object = GameObject.create(Tags.ponyfall, true);
        SpineComponent info;
        FallingProjectile ponyfall;
        if (object.fromPool) {
            info = object.getBehavior(SpineComponent.class);
            ponyfall = object.getBehavior(FallingProjectile.class);
        } else {
            info = new SpineComponent(name);
            object.addBehavior(info);
            ponyfall = new FallingProjectile();
            object.addBehavior(ponyfall);
        }
        // Parks the actor at (-1000, -1000) and refreshes it before launch, for pooled and new
        // objects alike.
        info.getActor().setPosition(-1000, -1000);
        info.getActor().refresh();
        // Takes a new damage from the model and sets it to ponyfallDamage 2 before handing it to
        // the projectile with the hero as target.
        DamageText damage = model.createDamage();
        damage.withValue(ponyfallDamage);
        ponyfall.launch(position, hero, damage);
    }

}
