/*
 * Each frame counts the cooldown down, and when the aim says fire and the wait is over, spends one
 * round from the battle unit's ammo count, sets the next wait and spawns the shot for the weapon
 * kind. The unit is the one the HUD's battle window shows, so its ammo count is what the player
 * sees. Scratch vectors and the rocket and grenade settings are kept as fields and refilled on
 * every shot.
 */
package com.bradario.dungeon.entity.component.hero;

import com.badlogic.gdx.math.Vector2;
import com.bradario.dungeon.debug.Behavior;
import com.bradario.dungeon.debug.GameObject;
import com.bradario.dungeon.debug.SoundManager;
import com.bradario.dungeon.entity.EntityFactory;
import com.badlogic.gdx.utils.Array;
import com.bradario.dungeon.debug.GameCore;
import com.bradario.dungeon.entity.component.projectile.FragmentationGrenadeBehavior;
import com.bradario.dungeon.entity.component.projectile.RocketSettings;
import com.bradario.dungeon.game.GrenadeModel;
import com.bradario.dungeon.game.LightningActor;
import com.bradario.dungeon.pooling.PooledVector2;
import com.bradario.dungeon.entity.component.projectile.bullet.BulletBehavior;
import com.bradario.dungeon.game.AssetPaths;
import com.bradario.dungeon.game.GameManager;
import com.bradario.dungeon.hero.Equipment;
import com.bradario.dungeon.hero.Hero;
import com.bradario.dungeon.hero.Item;
import com.bradario.dungeon.hero.StatNames;
import com.bradario.dungeon.q.battle.BattleUnit;

/**
 * The hero's guns: while the aim fires (HeroAim.firing), fires every shot delay with the equipped
 * weapon's kind (its name tells it: bow, laser, plasma beam, rocket, grenade, lightning, else
 * bullets) and the hero's damage. A magazine holds the hero's ammo in shots; the last one is
 * followed by the reload delay.
 */
public class HeroWeapons extends Behavior {
    public static float BULLET_SPEED = 1500f, ARROW_SPEED = 900f, BEAM_LENGTH = 900f;
    private final Vector2 end = new Vector2();
    private final RocketSettings rocket = new RocketSettings();
    private final GrenadeModel grenade = new GrenadeModel();
    private LightningActor lightning;
    /**
     * Seconds until the next shot may fire. It keeps falling while idle, so the first shot after a
     * pause goes off at once.
     */
    private float cooldown;
    /**
     * The hero's unit that the battle window shows: its ammo count is the shots left in the magazine.
     */
    public final BattleUnit unit = new BattleUnit("hero");

    @Override
    public void onStart() {
        unit.ammoCount = magazine();
    }

    /**
     * The ammo stat, truncated to whole shots.
     */
    private static int magazine() {
        return (int) GameManager.getInstance().getHero().getStats().getValue(StatNames.ammoKey);
    }

    @Override
    public void update(float delta) {
        cooldown -= delta;
        HeroAim aim = owner.getBehavior(HeroAim.class);
        Hero hero = GameManager.getInstance().getHero();
        // Not firing, a missing aim, a dead hero or a pending wait all skip the shot without
        // touching the ammo.
        if (aim == null || !aim.firing || hero.isDead() || cooldown > 0) return;
        // An empty magazine refills only when the next shot is due, so the reload delay is the
        // whole wait. A stat of zero or less refills to that value, and every shot is then
        // followed by the reload delay.
        if (unit.ammoCount <= 0) unit.ammoCount = magazine();
        unit.ammoCount--;
        // With a magazine of 3, the first two shots leave 2 and 1 and wait the shot delay. The
        // third leaves 0 and waits the reload delay, and the next shot refills to 3 and leaves 2.
        cooldown = unit.ammoCount > 0 ? hero.getShotDelay() : hero.getReloadDelay();
        fire(kindOf(hero.getItem(Equipment.weaponSlot)), aim, hero.getDamage());
    }

    /**
     * The first listed word found in the name wins, so a name holding both "rocket" and "grenade"
     * counts as rocket. No weapon gives an empty name, and so bullets.
     */
    static String kindOf(Item weapon) {
        String name = weapon == null ? "" : weapon.getName();
        for (String kind : new String[]{"bow", "laser", "plazma", "rocket", "grenade", "lightning"}) {
            if (name.contains(kind)) return kind;
        }
        return "bullet";
    }

    private void fire(String kind, HeroAim aim, float damage) {
        switch (kind) {
            case "bow":
                EntityFactory.createBowArrow("arrow", aim.gun, ARROW_SPEED);
                SoundManager.getInstance().playSound(AssetPaths.bowShotSound);
                break;
            case "laser":
            case "plazma":
                // The line runs BEAM_LENGTH times the aim vector out from the gun; end is a reused
                // scratch vector.
                end.set(aim.aim).scl(BEAM_LENGTH).add(aim.gun);
                if (kind.equals("laser")) EntityFactory.createLaser(AssetPaths.weaponDir + "laser", 0, aim.gun, end, 1, false);
                else EntityFactory.createBeam(AssetPaths.weaponDir + "beam", 0, aim.gun, end, 1, false);
                SoundManager.getInstance().playSound(AssetPaths.myLaserSound);
                break;
            case "grenade":
                GameObject frag = EntityFactory.createFragmentationGrenade(grenade, damage);
                // The throw velocity is the aim scaled to half the arrow speed, plus a quarter of
                // it upward. Aiming along (1, 0) throws at (450, 225).
                frag.getBehavior(FragmentationGrenadeBehavior.class).throwFrom(aim.gun, end.set(aim.aim).scl(ARROW_SPEED / 2).add(0, ARROW_SPEED / 4));
                SoundManager.getInstance().playSound(AssetPaths.grenadeShootSound);
                break;
            case "lightning":
                // The bolt strikes the aimed enemy; with none in range it has nothing to strike.
                if (aim.target == null) break;
                // A shot with no target has already spent its round and started the cooldown in
                // update.
                if (lightning == null) lightning = new LightningActor();
                // Added to the back stage again whenever it has left its stage.
                if (lightning.getStage() == null) GameCore.instance.stageBack.addActor(lightning);
                // The bolt is drawn along two points, from gun to target. Its damage is dealt at
                // once through the shared enemy hit, not by a projectile.
                Array<PooledVector2> path = new Array<>();
                path.add(PooledVector2.obtain(aim.gun.x, aim.gun.y));
                path.add(PooledVector2.obtain(aim.target.owner.position.x, aim.target.owner.position.y));
                lightning.buildPath(path);
                BulletBehavior.hitEnemy(aim.target, damage, 0, aim.target.owner.position.y);
                SoundManager.getInstance().playSound(AssetPaths.lightingSound);
                break;
            case "rocket":
                // The same settings object is refilled for every rocket before it goes to the
                // factory.
                rocket.position.set(aim.gun);
                rocket.direction.set(aim.aim);
                rocket.damage = damage;
                EntityFactory.createRocket(rocket);
                SoundManager.getInstance().playSound(AssetPaths.rocketShootSound);
                break;
            default:
                GameObject bullet = EntityFactory.createBullet("bullet");
                bullet.getBehavior(BulletBehavior.class).launch(aim.gun, aim.aim, BULLET_SPEED, damage, 20f);
                SoundManager.getInstance().playSound(AssetPaths.magnumShootSound);
        }
    }
}
