/*
 * Drives a city boss enemy that walks and, on timers, fires bullets, launches homing rockets or
 * throws cigarettes. update ticks the random-attack and cigarette timers only while both boss and
 * hero are alive. RandomAttackTask picks attack1 or attack2; each stops walking and plays a
 * one-shot Spine animation. Spine events inside those animations call fireBullet or fireRocket,
 * and walking resumes when either animation completes. Bullets come from a tag pool via
 * loadEffect, while spawnProjectile builds each rocket new with its own body, mover and
 * RocketBehavior.
 */
package com.bradario.dungeon.h.a.b.cityboss;

import com.esotericsoftware.spine.Bone;
import com.esotericsoftware.spine.Event;

import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.utils.ObjectMap;
import com.bradario.dungeon.game.entity.bullet.projectile.Bullet;
import com.bradario.dungeon.game.entity.bullet.Lifetime;
import com.bradario.dungeon.game.entity.bullet.ThrownItem;
import com.bradario.dungeon.game.entity.ImageComponent;
import com.bradario.dungeon.game.entity.MoveController;
import com.bradario.dungeon.entity.component.GameContext;
import com.bradario.dungeon.game.entity.Enemy;
import com.bradario.dungeon.game.Spawner;
import com.bradario.dungeon.game.Tags;
import com.bradario.dungeon.game.scene.SceneInfo;
import com.bradario.dungeon.game.scene.SceneLayers;
import com.bradario.dungeon.debug.GameObject;
import com.bradario.dungeon.debug.SoundManager;
import com.bradario.dungeon.game.AssetPaths;
import com.bradario.dungeon.pooling.Timer;
import com.bradario.dungeon.hero.MonsterModel;

public class CityBossBehavior extends Enemy {
    public static String BEHAVIOR_NAME = "CityBossBehavior";
    /**
     * Maps the boss model id to the model id of its rocket; an id not listed here yields a null
     * rocket name in fireRocket.
     */
    private static ObjectMap<String, String> rocketByBoss = new ObjectMap<>();

    static {
        rocketByBoss.put("city_boss_1", "homing_rocket_1");
        rocketByBoss.put("city_boss_2", "homing_rocket_2");
        rocketByBoss.put("city_boss_3", "homing_rocket_3");
    }

    private static String anchorName = "shoot_anchor",
            secondAnchorName = "shoot_anchor1",
            attack1Animation = "attack1",
            attack2Animation = "attack2";
    private static String shootEvent = "SHOOT",
            rocketLauncherEvent = "ROCKET_LAUNCHER",
            bossBulletName = "boss_bullet";
    private static float attackRange = 200f;
    private Bone anchor, secondAnchor;
    private Vector2 aimDirection = new Vector2();
    boolean coinFlip = false;
    private Timer randomAttackTimer = new Timer(5f, new RandomAttackTask(this));
    private Timer cigaretteTimer = new Timer(5f, new CigaretteTask(this));
    private Vector2 bulletDirection = new Vector2();

    public CityBossBehavior(MonsterModel model) {
        super(model);
    }

    /**
     * Compares horizontal distance only: with attackRange 200, a hero 150 units to either side
     * counts as in range whatever the height difference.
     */
    final boolean isPlayerInRange() {
        return Math.abs(heroBody.position.x - gameObject.position.x) < attackRange;
    }

    final void startAttack1() {
        state = 10;
        setWalking(false);
        // The bullet direction is fixed here, as the opposite sign of direction, so every SHOOT
        // event in this animation fires along the same horizontal line.
        bulletDirection.set(-direction, 0);
        spine.setAnimation(attack1Animation, false);
    }

    final void startAttack2() {
        state = 11;
        setWalking(false);
        spine.setAnimation(attack2Animation, false);
    }

    @Override
    public void init() {
        super.init();
        // Bones are looked up once; fireBullet uses anchor and fireRocket uses secondAnchor as
        // world-space muzzle points, so both need init to have run first.
        anchor = spine.getSkeleton().findBone(anchorName);
        secondAnchor = spine.getSkeleton().findBone(secondAnchorName);
    }

    public void fireRocket() {
        Vector2 origin = tmp.set(secondAnchor.getWorldX(), secondAnchor.getWorldY());
        // Unit vector from the muzzle to the hero; its angle becomes the rocket body's rotation in
        // setTransform below.
        Vector2 aim = aimDirection.set(heroBody.position).sub(origin).nor();
        // Rockets are always built at level 100, regardless of the boss's own model.
        RocketBehavior info = spawnProjectile(rocketByBoss.get(model.getId()), 100).getBehavior(RocketBehavior.class);
        boolean flip = direction > 0;
        // init runs first, restarting the rocket's launch phase and resetting its explosion
        // listener, before its flip and placement are set.
        info.init();
        info.spine.setFlip(flip);
        info.physics.setTransform(origin.x, origin.y, aim.angle());
        SoundManager.getInstance().playSound(AssetPaths.rocketShootSound);
    }

    public void fireBullet() {
        Vector2 origin = tmp.set(anchor.getWorldX(), anchor.getWorldY());
        GameObject bullet = loadEffect(bossBulletName);
        Bullet bulletInfo = bullet.getBehavior(Bullet.class);
        bulletInfo.setModel(model);
        bulletInfo.setScale(0.25f);
        // bulletDirection holds the direction set by the last startAttack1, not a fresh aim at the
        // hero.
        bulletInfo.launch(bulletDirection, origin, 1500);
        // Each shot gets a fresh Lifetime; a reused pooled bullet drops its old one first.
        bullet.removeBehavior(Lifetime.class);
        bullet.addBehavior(new Lifetime(10f));
        SoundManager.getInstance().playSound(AssetPaths.bulletSound);
    }

    protected void fireCigarette() {
        // Spawned on the effects layer and thrown at SceneInfo's target position with speed 1500;
        // this attack comes only from cigaretteTimer, not from an animation event.
        Spawner.spawn("cigarette", SceneLayers.INS.effectsLayer).gameObject.getBehavior(ThrownItem.class)
                .throwAt(SceneInfo.getTargetPosition(), 1500f);
    }

    @Override
    protected void onAnimationComplete(com.esotericsoftware.spine.AnimationState.TrackEntry entry) {
        String name = entry.getAnimation().getName();
        // Walking that startAttack1 or startAttack2 switched off resumes only here, once their
        // one-shot animation ends, so the boss stands still for its full length.
        if (name.equals(attack1Animation) || name.equals(attack2Animation)) {
            setWalking(true);
            resumeWalking();
        }
    }

    @Override
    public void update(float delta) {
        updateDirection();
        updateMovement(delta);
        // Movement and animation run every frame even after a death; only attack scheduling pauses
        // while either side is dead.
        if (!hero.isDead() && !isDead()) {
            randomAttackTimer.update(delta);
            cigaretteTimer.update(delta);
        }
        updateAnimation(delta);
    }

    @Override
    protected void onAnimationEvent(Event event) {
        String name = event.getData().getName();
        // Matching uses contains, so any event name holding SHOOT fires a bullet; SHOOT is tested
        // first, so a name holding both strings fires only a bullet.
        if (name.contains(shootEvent)) {
            fireBullet();
        } else if (name.contains(rocketLauncherEvent)) {
            fireRocket();
        }
    }

    @Override
    protected void onDeath(boolean flag) {
        super.onDeath(flag);
        SoundManager.getInstance().stopLoop(AssetPaths.bossSound);
    }

    private GameObject loadEffect(String name) {
        // Bullets are pooled by tag plus image name; a pooled object already carries its
        // ImageComponent and Bullet while a new one gets both added, so fireBullet can fetch
        // Bullet either way.
        GameObject object = GameObject.create(Tags.bossBullet + name, true);
        ImageComponent image;
        Bullet bullet;
        if (object.fromPool) {
            image = object.getBehavior(ImageComponent.class);
            bullet = object.getBehavior(Bullet.class);
        } else {
            image = new ImageComponent(name);
            object.addBehavior(image);
            bullet = new Bullet();
            object.addBehavior(bullet);
        }
        return object;
    }

    private GameObject spawnProjectile(String name, int level) {
        // Unlike bullets, each rocket gets a new model, game object, physics body and
        // RocketBehavior on every call; fireRocket passes level 100.
        MonsterModel model = MonsterModel.create(name, level);
        GameObject object = GameObject.create(Tags.rocket);

        // The body's shape is loaded from the physics file named after the rocket model's sprite
        // and scaled by the model's collision scale.
        object.addBehavior(GameContext.createBody(AssetPaths.physicsPath + model.getSpriteName(), (short) 2048, (short) 194, model.getCollisionScale()));
        object.addBehavior(new MoveController());

        object.addBehavior(new RocketBehavior(model));
        return object;
    }
}
