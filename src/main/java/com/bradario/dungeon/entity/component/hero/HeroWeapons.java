package com.bradario.dungeon.entity.component.hero;

import com.badlogic.gdx.math.Vector2;
import com.bradario.dungeon.debug.Behavior;
import com.bradario.dungeon.debug.GameObject;
import com.bradario.dungeon.debug.SoundManager;
import com.bradario.dungeon.entity.EntityFactory;
import com.bradario.dungeon.entity.component.projectile.RocketSettings;
import com.bradario.dungeon.entity.component.projectile.bullet.BulletBehavior;
import com.bradario.dungeon.game.AssetPaths;
import com.bradario.dungeon.game.GameManager;
import com.bradario.dungeon.hero.Equipment;
import com.bradario.dungeon.hero.Hero;
import com.bradario.dungeon.hero.Item;

/**
 * The hero's guns: while the aim has a target, fires every shot delay with the equipped weapon's
 * kind (its name tells it: bow, laser, beam, rocket, else bullets) and the hero's damage.
 */
public class HeroWeapons extends Behavior {
    public static float BULLET_SPEED = 1500f, ARROW_SPEED = 900f, BEAM_LENGTH = 900f;
    private final Vector2 end = new Vector2();
    private final RocketSettings rocket = new RocketSettings();
    private float cooldown;

    @Override
    public void update(float delta) {
        cooldown -= delta;
        HeroAim aim = owner.getBehavior(HeroAim.class);
        Hero hero = GameManager.getInstance().getInventory();
        if (aim == null || aim.target == null || hero.isDead() || cooldown > 0) return;
        cooldown = hero.getShotDelay();
        fire(kindOf(hero.getItem(Equipment.weaponSlot)), aim, hero.getDamage());
    }

    static String kindOf(Item weapon) {
        String name = weapon == null ? "" : weapon.getName();
        for (String kind : new String[]{"bow", "laser", "beam", "rocket"}) {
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
            case "beam":
                end.set(aim.aim).scl(BEAM_LENGTH).add(aim.gun);
                if (kind.equals("laser")) EntityFactory.createLaser(AssetPaths.weaponDir + "laser", 0, aim.gun, end, 1, false);
                else EntityFactory.createBeam(AssetPaths.weaponDir + "beam", 0, aim.gun, end, 1, false);
                SoundManager.getInstance().playSound(AssetPaths.myLaserSound);
                break;
            case "rocket":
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
