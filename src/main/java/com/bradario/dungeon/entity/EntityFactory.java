/*
 * Builds the game's entities: each method creates a GameObject under a type name, attaches
 * behaviors to it, and returns either the object or its main behavior so callers can set it up
 * further. The hero, monster, pet, main and body builders attach new behaviors on every call. The
 * projectile, pickup and bullet builders pass true to GameObject.create and then branch on the
 * object's fromPool flag. A reused object already holds its behaviors, so they are fetched with
 * getBehavior; a new one gets them built and attached once. In most of these builders the per-call
 * values, such as damage, sprite region or position, are applied after that branch, so new and
 * reused objects get them alike.
 */
package com.bradario.dungeon.entity;

import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.physics.box2d.Body;
import com.badlogic.gdx.physics.box2d.BodyDef;
import com.badlogic.gdx.physics.box2d.Shape;
import com.bradario.dungeon.util.GameUtils;
import com.bradario.dungeon.entity.component.Monster;
import com.bradario.dungeon.entity.behaviors.BulletInfo;
import com.bradario.dungeon.entity.component.skill.TeleportSkill;
import com.bradario.dungeon.entity.component.skill.MineSkill;
import com.bradario.dungeon.entity.component.skill.GrenadeSkill;
import com.bradario.dungeon.entity.component.skill.DroneSkill;
import com.bradario.dungeon.entity.component.skill.KryoGrenadeSkill;
import com.bradario.dungeon.entity.component.base.MainBuilding;
import com.bradario.dungeon.entity.component.base.MainTower;
import com.bradario.dungeon.entity.component.factory.ComponentFactory;
import com.bradario.dungeon.entity.component.hero.HeroWeapons;
import com.bradario.dungeon.entity.component.hero.HeroAim;
import com.bradario.dungeon.entity.component.hero.HeroStats;
import com.bradario.dungeon.entity.component.pet.PetBehavior;
import com.bradario.dungeon.entity.component.HashPickup;
import com.bradario.dungeon.entity.component.HealthPickup;
import com.bradario.dungeon.entity.component.projectile.LaserEffect;
import com.bradario.dungeon.entity.component.projectile.BeamEffect;
import com.bradario.dungeon.entity.component.projectile.RocketMover;
import com.bradario.dungeon.entity.component.projectile.RocketSettings;
import com.bradario.dungeon.entity.component.projectile.bullet.EnemyBulletBehavior;
import com.bradario.dungeon.entity.component.projectile.bullet.BulletBehavior;
import com.bradario.dungeon.entity.component.projectile.bullet.EnemyBulletMove;
import com.bradario.dungeon.entity.component.projectile.bullet.BulletTrailBehavior;
import com.bradario.dungeon.entity.component.projectile.EnemyShooter;
import com.bradario.dungeon.entity.component.projectile.BowArrowBehavior;
import com.bradario.dungeon.entity.component.projectile.FragmentBehavior;
import com.bradario.dungeon.entity.component.projectile.KryoBehavior;
import com.bradario.dungeon.entity.component.projectile.GrenadeBehavior;
import com.bradario.dungeon.entity.component.projectile.FragmentationGrenadeBehavior;
import com.bradario.dungeon.entity.component.projectile.ThrownProjectile;
import com.bradario.dungeon.entity.components.physics.BodyComponent;
import com.bradario.dungeon.entity.component.SpriteComponent;
import com.bradario.dungeon.game.entity.MoveController;
import com.bradario.dungeon.entity.component.GameContext;
import com.bradario.dungeon.entity.component.Body2;
import com.bradario.dungeon.game.entity.Enemy;
import com.bradario.dungeon.entity.component.Health;
import com.bradario.dungeon.entity.component.Clouds;
import com.bradario.dungeon.entity.component.BitcoinPickup;
import com.bradario.dungeon.entity.component.ItemPickup;
import com.bradario.dungeon.entity.state.HeroManager;
import com.bradario.dungeon.tutorial.TutorialScreen;
import com.bradario.dungeon.debug.GameObject;
import com.bradario.dungeon.game.AssetPaths;
import com.bradario.dungeon.game.GameManager;
import com.bradario.dungeon.game.GrenadeModel;
import com.bradario.dungeon.hero.MonsterModel;
import com.bradario.dungeon.hero.Item;
import com.bradario.dungeon.hero.ActiveSkill;
import com.bradario.dungeon.physics.BodyBuilder;
import com.bradario.dungeon.physics.PhysicsPresets;
import com.bradario.dungeon.data.monster.MonsterSprite;

public class EntityFactory {

    /**
     * Builds the pet's physics actor from the pet directory plus the item's name, adds movement
     * and the item-specific PetBehavior, and returns that behavior rather than the GameObject.
     */
    public static PetBehavior createPet(Item item) {
        GameObject entity = GameObject.create(EntityTypes.PET);

        entity.addBehavior(GameUtils.createPhysicsActor(entity, AssetPaths.petDir + item.getName(), (short) 256, (short) 4));
        entity.addBehavior(new MoveController());
        PetBehavior pet = ComponentFactory.createPetBehavior(item);
        entity.addBehavior(pet);
        return pet;
    }

    /**
     * Builds the hero from the current hero's name under the hero directory. In the Body2 slot it
     * attaches NoOpBehavior, whose update does nothing, and it adds no HeroAim or HeroWeapons.
     */
    public static GameObject createHero() {

        // The hero's skeleton is its skin, the name the save keeps as HERO_SKIN.
        String heroName = AssetPaths.heroDir + GameManager.getInstance().getHero().getName();

        GameObject entity = GameObject.create(EntityTypes.HERO);
        // The hero passes the fixed values 2 and 3084 and false as the last flag. In createMonster
        // the same positions receive the model's category bits, mask bits and isFlying.
        entity.addBehavior(GameContext.create(heroName, (short) 2, (short) 3084, false));
        entity.addBehavior(new MoveController());
        entity.addBehavior(new NoOpBehavior());
        entity.addBehavior(new HeroStats());
        return entity;
    }

    /**
     * Builds a complete hero from an explicit skeleton path, attaching movement, aim, Body2, stats
     * and weapons in that order.
     */
    public static GameObject createHeroWithName(String heroName) {

        GameObject entity = GameObject.create(EntityTypes.HERO);
        entity.addBehavior(GameContext.create(heroName, (short) 2, (short) 3084, false));
        entity.addBehavior(new MoveController());
        entity.addBehavior(new HeroAim());
        entity.addBehavior(new Body2());
        entity.addBehavior(new HeroStats());
        entity.addBehavior(new HeroWeapons());

        return entity;
    }

    /**
     * Uses the same path as createHero, but goes through createHeroWithName, so this hero also
     * gets aim, a working Body2 and weapons.
     */
    public static GameObject createHeroDefault() {

        return createHeroWithName(AssetPaths.heroDir + GameManager.getInstance().getHero().getName());
    }


    /**
     * Model category and mask bits below -1 are replaced by 1 and 196; -1 and larger values are
     * kept as loaded.
     */
    public static Monster createMonster(String name, int level) {
        // The model is resolved for this level; its sprite name, bits and flying flag all feed
        // GameContext.
        final MonsterModel model = MonsterModel.create(name, level);

        GameObject entity = GameObject.create(EntityTypes.MONSTER);
        entity.addBehavior(GameContext.create(
                AssetPaths.monsterDir + model.getSpriteName(),
                ShortUtils.selectIfBelowNegativeOne(model.getCategoryBits(), (short) 1),
                ShortUtils.selectIfBelowNegativeOne(model.getMaskBits(), (short) 196),
                model.isFlying()
        ));

        entity.addBehavior(new MoveController());

        // ComponentFactory picks the Monster behavior for this model, and that behavior, not the
        // GameObject, is what callers get back.
        final Monster monsterBehavior = ComponentFactory.createMonsterBehavior(model);
        entity.addBehavior(monsterBehavior);
        return monsterBehavior;
    }

    /**
     * Builds the monster exactly as createMonster does, but asks ComponentFactory for an Enemy
     * behavior and returns that instead.
     */
    public static Enemy createMonsterEntity(String name, int level) {
        final MonsterModel model = MonsterModel.create(name, level);

        GameObject entity = GameObject.create(EntityTypes.MONSTER);
        entity.addBehavior(GameContext.create(
                AssetPaths.monsterDir + model.getSpriteName(),
                ShortUtils.selectIfBelowNegativeOne(model.getCategoryBits(), (short) 1),
                ShortUtils.selectIfBelowNegativeOne(model.getMaskBits(), (short) 196),
                model.isFlying()
        ));

        entity.addBehavior(new MoveController());

        final Enemy monsterBehavior = ComponentFactory.createEnemyBehavior(model);
        entity.addBehavior(monsterBehavior);
        return monsterBehavior;
    }

    public static MainBuilding createMain(float x, float y) {
        // Whatever the mode, every main object gets a Health at (x, y) first. The return type is
        // MainBuilding, so MainTower and TutorialScreen must be MainBuilding types.
        GameObject entity = GameObject.create(EntityTypes.MAIN);
        entity.addBehavior(new Health(x, y));

        // the current game mode decides which main object is used
        final int mode = HeroManager.INS.mode;
        // Mode 2 picks MainTower and mode 3 picks TutorialScreen. Any other value, including 0 or
        // a negative one, picks MainBuilding, and each receives the shared HeroManager.INS.
        if (mode == 2) {
            final MainTower mainTower = new MainTower(HeroManager.INS);
            entity.addBehavior(mainTower);
            return mainTower;
        } else if (mode == 3) {
            final TutorialScreen tutorialScreen = new TutorialScreen(HeroManager.INS);
            entity.addBehavior(tutorialScreen);
            return tutorialScreen;
        } else {
            final MainBuilding mainObject = new MainBuilding(HeroManager.INS);
            entity.addBehavior(mainObject);
            return mainObject;
        }
    }

    /**
     * Builds a static body in the GROUND collision group with category 8 and mask 1762. It wraps
     * the body in a BodyComponent on a new object of the caller's type name and returns the
     * component.
     */
    public static BodyComponent createStaticBody(String type, Shape shape){
        BodyBuilder bb = BodyBuilder.create();
        bb.setBodyType(BodyDef.BodyType.StaticBody);
        bb.setShape(shape);
        bb.setCollisionGroup(PhysicsPresets.GROUND);
        // Box2D pairs two fixtures only when each one's category is in the other's mask. By that
        // test alone, 8 is not in ground's 2019 and ground's 4 is not in 1762, so a body built
        // here and one from createGroundBody do not collide.
        bb.setCategoryBits((short) 8);
        bb.setMaskBits((short) 1762);

        Body body = bb.build();
        GameObject entity = GameObject.create(type);
        final BodyComponent bodyComponent = new BodyComponent(body);
        entity.addBehavior(bodyComponent);
        return bodyComponent;
    }

    /**
     * Works like createStaticBody, but the object is typed GROUND, gets material 1, 1 and 0.01 and
     * category 4 with mask 2019, and is given no collision group.
     */
    public static BodyComponent createGroundBody(Shape shape) {
        BodyBuilder bb = BodyBuilder.create();
        bb.setBodyType(BodyDef.BodyType.StaticBody);
        bb.setShape(shape);
        bb.setMaterial(1f, 1f, 0.01f);
        bb.setCategoryBits((short) 4);
        bb.setMaskBits((short) 2019);

        Body body = bb.build();
        GameObject entity = GameObject.create(EntityTypes.GROUND);
        final BodyComponent bodyComponent = new BodyComponent(body);
        entity.addBehavior(bodyComponent);
        return bodyComponent;
    }

    /**
     * Creates the cloud layer for a ground name, passing false to GameObject.create where the
     * pooled builders pass true.
     */
    public static Clouds createClouds(String groundName) {
        GameObject entity = GameObject.create("CLOUDS", false);
        final Clouds clouds = new Clouds(groundName);
        entity.addBehavior(clouds);
        return clouds;
    }

    /**
     * The beam name serves both as the object's type name and as BulletInfo's argument. configure
     * runs on every call, so a reused beam takes the new damage, endpoints, scale and particle
     * flag. Unlike createLaser, nothing here calls activate.
     */
    public static BulletInfo createBeam(String beamName, float bonusDamage, Vector2 start, Vector2 end, float laserScale, boolean createParticles) {
        GameObject entity = GameObject.create(beamName, true);
        BulletInfo bulletInfo;
        BeamEffect beamEffect;
        if (entity.fromPool) {
            bulletInfo = entity.getBehavior(BulletInfo.class);
            beamEffect = entity.getBehavior(BeamEffect.class);
        } else {
            bulletInfo = new BulletInfo(beamName);
            entity.addBehavior(bulletInfo);
            beamEffect = new BeamEffect();
            entity.addBehavior(beamEffect);
        }
        beamEffect.configure(bonusDamage, start, end, laserScale, createParticles);
        return bulletInfo;
    }

    /**
     * Follows the same reuse pattern as createBeam, but activate is also called after configure,
     * on new and reused lasers alike.
     */
    public static BulletInfo createLaser(String laserName, float bonusDamage, Vector2 start, Vector2 end, float laserScale, boolean createParticles) {
        GameObject entity = GameObject.create(laserName, true);
        BulletInfo bulletInfo;
        LaserEffect laserEffect;
        if (entity.fromPool) {
            bulletInfo = entity.getBehavior(BulletInfo.class);
            laserEffect = entity.getBehavior(LaserEffect.class);
        } else {
            bulletInfo = new BulletInfo(laserName);
            entity.addBehavior(bulletInfo);
            laserEffect = new LaserEffect();
            entity.addBehavior(laserEffect);
        }
        laserEffect.configure(bonusDamage, start, end, laserScale, createParticles);
        laserEffect.activate();
        return bulletInfo;
    }

    /**
     * All grenades share the GRENADE type name, so the sprite region is reset to spriteName on
     * each call. Delay, radius and impulse reach GrenadeBehavior only through its constructor when
     * the object is first built. Throw force and damage are set on every call.
     */
    public static GameObject createGrenade(String spriteName, float throwForce, float damage, float delay, float radius, float impulse) {
        GameObject entity = GameObject.create(EntityTypes.GRENADE, true);
        SpriteComponent spriteComponent;
        GrenadeBehavior grenadeBehavior;
        if (entity.fromPool) {
            spriteComponent = entity.getBehavior(SpriteComponent.class);
            grenadeBehavior = entity.getBehavior(GrenadeBehavior.class);
        } else {
            spriteComponent = new SpriteComponent(spriteName);
            entity.addBehavior(spriteComponent);
            grenadeBehavior = new GrenadeBehavior(delay, radius, impulse);
            entity.addBehavior(grenadeBehavior);
        }
        spriteComponent.getSprite().setRegion(spriteName);
        grenadeBehavior.setThrowForce(throwForce);
        grenadeBehavior.setDamage(damage);
        return entity;
    }

    /**
     * configure reapplies the damage and model on every call, so a reused grenade takes on the new
     * model. The constructor receives the same values only when the object is first built.
     */
    public static GameObject createFragmentationGrenade(GrenadeModel model, float damage) {
        GameObject entity = GameObject.create(EntityTypes.FRAGMENTATION_GRENADE, true);
        SpriteComponent spriteComponent;
        FragmentationGrenadeBehavior grenadeBehavior;
        if (entity.fromPool) {
            spriteComponent = entity.getBehavior(SpriteComponent.class);
            grenadeBehavior = entity.getBehavior(FragmentationGrenadeBehavior.class);
        } else {
            spriteComponent = new SpriteComponent(model.spriteName);
            entity.addBehavior(spriteComponent);
            grenadeBehavior = new FragmentationGrenadeBehavior(damage, model);
            entity.addBehavior(grenadeBehavior);
        }
        spriteComponent.getSprite().setRegion(model.spriteName);
        grenadeBehavior.configure(damage, model);
        return entity;
    }

    /**
     * The lifetime reaches FragmentBehavior only when the object is first built. The sprite region
     * and damage are reset on each call.
     */
    public static GameObject createGrenadeFragment(String spriteName, float damage, float lifetime) {
        GameObject entity = GameObject.create(EntityTypes.GRENADE_FRAGMENT, true);
        SpriteComponent spriteComponent;
        FragmentBehavior fragmentBehavior;
        if (entity.fromPool) {
            spriteComponent = entity.getBehavior(SpriteComponent.class);
            fragmentBehavior = entity.getBehavior(FragmentBehavior.class);
        } else {
            spriteComponent = new SpriteComponent(spriteName);
            entity.addBehavior(spriteComponent);
            fragmentBehavior = new FragmentBehavior(lifetime);
            entity.addBehavior(fragmentBehavior);
        }
        spriteComponent.getSprite().setRegion(spriteName);
        fragmentBehavior.setDamage(damage);
        return entity;
    }

    /**
     * No sprite component is attached here. The arrow's name and position go into BowArrowBehavior
     * on every call, while speed reaches it only when the object is first built.
     */
    public static GameObject createBowArrow(String arrowName, Vector2 pos, float speed) {
        GameObject entity = GameObject.create(EntityTypes.BOW_ARROW, true);
        BowArrowBehavior arrowBehavior;
        if (entity.fromPool) {
            arrowBehavior = entity.getBehavior(BowArrowBehavior.class);
        } else {
            arrowBehavior = new BowArrowBehavior(speed);
            entity.addBehavior(arrowBehavior);
        }
        arrowBehavior.setPosition(pos);
        arrowBehavior.setArrowName(arrowName);
        return entity;
    }

    public static GameObject createKryoGrenade(String spriteName, float damage, float delay, float radius, float freezeDuration) {
        GameObject entity = GameObject.create(EntityTypes.KRYO_GRENADE, true);
        SpriteComponent spriteComponent;
        // The behavior is fetched as KryoBehavior but held as ThrownProjectile, so only setDamage
        // from that type is called on each call. Delay, radius and freeze duration are set only
        // when the object is first built.
        ThrownProjectile kryoBehavior;
        if (entity.fromPool) {
            spriteComponent = entity.getBehavior(SpriteComponent.class);
            kryoBehavior = entity.getBehavior(KryoBehavior.class);
        } else {
            spriteComponent = new SpriteComponent(spriteName);
            entity.addBehavior(spriteComponent);
            KryoBehavior newKryoBehavior = new KryoBehavior(delay, radius, freezeDuration);
            entity.addBehavior(newKryoBehavior);
            kryoBehavior = newKryoBehavior;
        }
        spriteComponent.getSprite().setRegion(spriteName);
        kryoBehavior.setDamage(damage);
        return entity;
    }

    public static GameObject createRocket(RocketSettings settings) {
        GameObject entity = GameObject.create(EntityTypes.ROCKET, true);
        // A pooled rocket is launched again with the settings given now.
        if (!entity.fromPool) {
            entity.addBehavior(new BulletInfo(AssetPaths.weaponDir + "rocket_projectile"));
            entity.addBehavior(new RocketMover(settings));
        } else {
            entity.getBehavior(RocketMover.class).launch(settings);
        }
        return entity;
    }

    public static GameObject createDrop(Vector2 pos, Item item) {
        GameObject entity = GameObject.create(EntityTypes.DROP, true);
        final ItemPickup itemPickup;
        if (entity.fromPool) {
            itemPickup = entity.getBehavior(ItemPickup.class);
        } else {
            itemPickup = new ItemPickup();
            entity.addBehavior(itemPickup);
        }
        // This method attaches no BodyComponent, so the object returned by create must already
        // carry one for the position to be set.
        entity.getBehavior(BodyComponent.class).setPosition(pos);
        itemPickup.setItem(item);
        // The dropped item shows as its icon.
        if (entity.getBehavior(SpriteComponent.class) == null) entity.addBehavior(new SpriteComponent(item.getIconName()));
        // The region is set on every call because a reused drop may still show the icon of an
        // earlier item.
        entity.getBehavior(SpriteComponent.class).getSprite().setRegion(item.getIconName());
        return entity;
    }

    /**
     * The bitcoin_icon sprite is attached only on the first build. Position and amount are set on
     * every call, under the same BodyComponent condition as createDrop.
     */
    public static GameObject createBitcoinDrop(Vector2 pos, int amount) {
        GameObject entity = GameObject.create(EntityTypes.BITCOIN, true);
        final BitcoinPickup btcPickup;
        if (entity.fromPool) {
            btcPickup = entity.getBehavior(BitcoinPickup.class);
        } else {
            btcPickup = new BitcoinPickup();
            entity.addBehavior(btcPickup);
            // Dropped bitcoin, hash and potions show as their icons.
            entity.addBehavior(new SpriteComponent("bitcoin_icon"));
        }
        entity.getBehavior(BodyComponent.class).setPosition(pos);
        btcPickup.setAmount(amount);
        return entity;
    }

    /**
     * The potion carries no per-call data. HealthPickup and the ps_hp sprite are attached once,
     * and only the position changes when the object is reused.
     */
    public static GameObject createHpPotion(Vector2 pos) {
        GameObject entity = GameObject.create(EntityTypes.HP_POTION, true);
        if (!entity.fromPool) {
            entity.addBehavior(new HealthPickup());
            entity.addBehavior(new SpriteComponent("ps_hp"));
        }
        entity.getBehavior(BodyComponent.class).setPosition(pos);
        return entity;
    }

    /**
     * Works like createBitcoinDrop, with a HashPickup and the hash_icon sprite.
     */
    public static GameObject createHash(Vector2 pos, int amount) {
        GameObject entity = GameObject.create(EntityTypes.HASH, true);
        final HashPickup hashPickup;
        if (entity.fromPool) {
            hashPickup = entity.getBehavior(HashPickup.class);
        } else {
            hashPickup = new HashPickup();
            entity.addBehavior(hashPickup);
            entity.addBehavior(new SpriteComponent("hash_icon"));
        }
        entity.getBehavior(BodyComponent.class).setPosition(pos);
        hashPickup.setAmount(amount);
        return entity;
    }

    /**
     * Skills with useSprite set get a sprite-based bullet moved by EnemyBulletMove; the rest get a
     * BulletInfo-based bullet with EnemyBulletBehavior. Both are keyed by ENEMY_BULLET plus the
     * skill name.
     */
    public static GameObject createSkill(MonsterSprite skill) {
        if (skill.useSprite)
            return createEnemyBulletSprite(skill.name);
        else
            return createEnemyBullet(skill.name);
    }

    /**
     * Looks up the hero by the HERO name and matches the skill name exactly. Only as_mine gets its
     * own object, with MineSkill attached on the first build. The grenade, drone, kryo grenade and
     * teleport skills are each added to the hero as a new behavior on every call, and
     * TeleportSkill receives no skill argument. The hero is returned in every branch, and a name
     * that matches none of them attaches nothing.
     */
    public static GameObject createSpell(ActiveSkill skill) {
        GameObject hero = GameObject.findByName(EntityTypes.HERO);
        if (skill.getName().equals("as_mine")) {
            GameObject entity = GameObject.create("as_mine", true);
            if (!entity.fromPool) {
                entity.addBehavior(new MineSkill(skill));
            }
        } else if (skill.getName().equals("as_grenade")) {
            hero.addBehavior(new GrenadeSkill(skill));
        } else if (skill.getName().equals("as_drone")) {
            hero.addBehavior(new DroneSkill(skill));
        } else if (skill.getName().equals("as_kryo_grenade")) {
            hero.addBehavior(new KryoGrenadeSkill(skill));
        } else if (skill.getName().equals("as_teleport")) {
            hero.addBehavior(new TeleportSkill());
        }

        return hero;
    }

    public static GameObject createBulletTrail(String trailName) {
        // The type name is BULLET plus the trail name; for example "bullet" + "smoke" gives
        // "bulletsmoke". createBullet uses the same form, so a trail and a bullet with the same
        // name share one type string.
        GameObject entity = GameObject.create(EntityTypes.BULLET + trailName, true);
        final SpriteComponent spriteComponent;
        final BulletTrailBehavior bulletBehavior;
        if (entity.fromPool) {
            spriteComponent = entity.getBehavior(SpriteComponent.class);
            bulletBehavior = entity.getBehavior(BulletTrailBehavior.class);
        } else {
            spriteComponent = new SpriteComponent(trailName);
            entity.addBehavior(spriteComponent);
            bulletBehavior = new BulletTrailBehavior();
            entity.addBehavior(bulletBehavior);
        }
        spriteComponent.getSprite().setRegion(trailName);
        return entity;
    }

    /**
     * On the first build it attaches a BulletInfo with weaponDir plus the bullet name and a
     * BulletBehavior. Nothing is set per call, so callers configure the returned object.
     */
    public static GameObject createBullet(String bulletName) {
        GameObject entity = GameObject.create(EntityTypes.BULLET + bulletName, true);
        BulletInfo bulletInfo;
        BulletBehavior bulletBehavior;
        if (entity.fromPool) {
            bulletInfo = entity.getBehavior(BulletInfo.class);
            bulletBehavior = entity.getBehavior(BulletBehavior.class);
        } else {
            bulletInfo = new BulletInfo(AssetPaths.weaponDir + bulletName);
            entity.addBehavior(bulletInfo);
            bulletBehavior = new BulletBehavior();
            entity.addBehavior(bulletBehavior);
        }

        return entity;
    }

    /**
     * Works like createBullet, keyed by ENEMY_BULLET plus the name and using EnemyBulletBehavior.
     */
    private static GameObject createEnemyBullet(String bulletName) {
        GameObject entity = GameObject.create(EntityTypes.ENEMY_BULLET + bulletName, true);
        BulletInfo bulletInfo;
        EnemyBulletBehavior bulletBehavior;
        if (entity.fromPool) {
            bulletInfo = entity.getBehavior(BulletInfo.class);
            bulletBehavior = entity.getBehavior(EnemyBulletBehavior.class);
        } else {
            bulletInfo = new BulletInfo(AssetPaths.weaponDir + bulletName);
            entity.addBehavior(bulletInfo);
            bulletBehavior = new EnemyBulletBehavior();
            entity.addBehavior(bulletBehavior);
        }
        return entity;
    }


    /**
     * The sprite region comes from the bullet name when the object is first built and is not reset
     * when it is reused.
     */
    private static GameObject createEnemyBulletSprite(String bulletName) {
        GameObject entity = GameObject.create(EntityTypes.ENEMY_BULLET + bulletName, true);
        SpriteComponent spriteComponent;
        EnemyBulletMove bulletMove;
        if (entity.fromPool) {
            spriteComponent = entity.getBehavior(SpriteComponent.class);
            bulletMove = entity.getBehavior(EnemyBulletMove.class);
        } else {
            spriteComponent = new SpriteComponent(bulletName);
            entity.addBehavior(spriteComponent);
            bulletMove = new EnemyBulletMove();
            entity.addBehavior(bulletMove);
        }

        entity.addBehavior(new EnemyShooter());

        return entity;
    }


}
