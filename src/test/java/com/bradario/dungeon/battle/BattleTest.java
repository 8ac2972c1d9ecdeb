/*
 * Runs battle scenarios against a real lwjgl3 window. startApp launches the application on a
 * daemon thread once per class, and the tests post their work to that thread through onGl and wait
 * for it. Before each test, freshBattle resets the shared static state on that thread: objects,
 * level, HeroManager and GameManager. Tests then drive the game with play, which steps core.update
 * and core.render by a fixed frame until a condition holds. Helpers enter a level through
 * DungeonScreen, make a quiet level with no waves and the hero's weapons off, spawn monsters and
 * add stat modifiers.
 */
package com.bradario.dungeon.battle;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import com.badlogic.gdx.ApplicationAdapter;
import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.backends.lwjgl3.Lwjgl3Application;
import com.badlogic.gdx.backends.lwjgl3.Lwjgl3ApplicationConfiguration;
import com.badlogic.gdx.graphics.glutils.ShaderProgram;
import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.utils.OrderedMap;
import com.bradario.dungeon.data.DataLoader;
import com.bradario.dungeon.data.monster.MonsterSprite;
import com.bradario.dungeon.debug.Assets;
import com.bradario.dungeon.debug.GameCore;
import com.bradario.dungeon.debug.GameObject;
import com.bradario.dungeon.entity.EntityFactory;
import com.bradario.dungeon.entity.behavior.trigger.ShotTrigger;
import com.bradario.dungeon.entity.component.BitcoinPickup;
import com.bradario.dungeon.entity.component.base.MainBuilding;
import com.bradario.dungeon.entity.component.hero.HeroWeapons;
import com.bradario.dungeon.entity.component.pet.PetBehavior;
import com.bradario.dungeon.entity.component.projectile.GrenadeBehavior;
import com.bradario.dungeon.entity.component.projectile.RocketSettings;
import com.bradario.dungeon.entity.component.projectile.bullet.BulletBehavior;
import com.bradario.dungeon.entity.component.projectile.bullet.EnemyBulletBehavior;
import com.bradario.dungeon.entity.components.physics.BodyComponent;
import com.bradario.dungeon.entity.state.DungeonSetup;
import com.bradario.dungeon.entity.state.HeroManager;
import com.bradario.dungeon.game.DamageText;
import com.bradario.dungeon.game.GameManager;
import com.bradario.dungeon.game.Stat;
import com.bradario.dungeon.game.hud.BattleHud;
import com.bradario.dungeon.game.entity.Enemy;
import com.bradario.dungeon.game.entity.HeroBehavior;
import com.bradario.dungeon.game.entity.bullet.Lifetime;
import com.bradario.dungeon.game.entity.bullet.projectile.Bullet;
import com.bradario.dungeon.h.a.b.cityboss.CityBossBehavior;
import com.bradario.dungeon.h.a.b.cityboss.RocketBehavior;
import com.bradario.dungeon.pooling.SpineActor;
import com.bradario.dungeon.screens.DungeonScreen;
import com.bradario.dungeon.hero.ActiveSkill;
import com.bradario.dungeon.hero.Equipment;
import com.bradario.dungeon.hero.Hero;
import com.bradario.dungeon.hero.Item;
import com.bradario.dungeon.hero.MonsterModel;
import com.bradario.dungeon.hero.StatNames;
import com.bradario.dungeon.lang.Translator;

import java.util.concurrent.Callable;
import java.util.concurrent.CompletableFuture;
import java.util.concurrent.TimeUnit;
import java.util.function.BooleanSupplier;

import org.junit.AfterClass;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;

/** The battle on a real GL context (lwjgl3; under xvfb-run -a where there is no display). */
public class BattleTest {
    /**
     * create() completes this once the core and assets are ready. startApp blocks on it, so no
     * test runs before the GL context exists.
     */
    private static final CompletableFuture<Void> started = new CompletableFuture<>();
    /**
     * A fixed step of one thirtieth of a second. play turns a time budget into a frame count with
     * it, so 2 seconds gives 60 frames.
     */
    private static final float FRAME = 1 / 30f;
    /**
     * Set on the GL thread inside create and used by play to step and draw frames.
     */
    private static GameCore core;
    private static Thread gl;

    @BeforeClass
    public static void startApp() throws Exception {
        // The Lwjgl3Application constructor runs the main loop on its calling thread and returns
        // only after exit, so it needs a thread of its own.
        gl = new Thread(() -> {
            Lwjgl3ApplicationConfiguration config = new Lwjgl3ApplicationConfiguration();
            config.setWindowedMode(320, 240);
            new Lwjgl3Application(new ApplicationAdapter() {
                @Override
                public void create() {
                    // With pedantic off, setting a uniform that a shader does not declare does not
                    // throw.
                    ShaderProgram.pedantic = false;
                    // Game data is loaded before the core is created. The asset manager's queue is
                    // then drained synchronously, before styles are set up.
                    DataLoader.load();
                    core = new GameCore();
                    core.create();
                    Assets.getManager().finishLoading();
                    Assets.initStyles();
                    started.complete(null);
                }
            }, config);
        }, "gl");
        // As a daemon thread, a window that fails to close cannot keep the JVM alive after the
        // tests.
        gl.setDaemon(true);
        gl.start();
        // Class setup fails with a TimeoutException if the window and assets are not up within 60
        // seconds.
        started.get(60, TimeUnit.SECONDS);
    }

    @AfterClass
    public static void stopApp() throws Exception {
        // exit is posted to the GL thread like every other call. The join below then waits for the
        // window to close.
        onGl(() -> { Gdx.app.exit(); return null; });
        // The next GL test in this JVM may start only once this window is gone.
        gl.join(30000);
    }

    /**
     * Posts the task to the render loop and blocks the test thread for its result. Anything the
     * task throws, assertion errors included, completes the future exceptionally. get rethrows it
     * wrapped in an ExecutionException, so a failed assertion inside still fails the test. While
     * the task runs, the application's own loop waits, so any play inside it advances the game
     * alone.
     */
    private static <T> T onGl(Callable<T> task) throws Exception {
        CompletableFuture<T> result = new CompletableFuture<>();
        Gdx.app.postRunnable(() -> {
            try {
                result.complete(task.call());
            } catch (Throwable e) {
                result.completeExceptionally(e);
            }
        });
        return result.get(120, TimeUnit.SECONDS);
    }

    @Before
    public void freshBattle() throws Exception {
        onGl(() -> {
            GameObject.resetAll();
            DungeonSetup.clearLevel();
            HeroManager.INS.reset();
            HeroManager.INS.mode = 0;
            GameManager.reset();
            // A Translator is built against the freshly reset GameManager instance.
            new Translator(GameManager.getInstance());
            // Each test starts with the hero's values full.
            hero().refillAll();
            return null;
        });
    }

    private static Hero hero() {
        return GameManager.getInstance().getHero();
    }

    /** Runs frames of the game core until the condition holds or the seconds are up. */
    private static boolean play(float seconds, BooleanSupplier until) {
        for (int i = 0; i < seconds / FRAME; i++) {
            if (until.getAsBoolean()) return true;
            core.update(FRAME);
            core.render();
        }
        return until.getAsBoolean();
    }

    /** Enters the level HeroManager names through the dungeon screen. */
    private static MainBuilding enterLevel() {
        // Showing the screen builds the level. A fifth of a second of frames lets its objects
        // appear before the search for the first MainBuilding.
        new DungeonScreen().show();
        play(0.2f, () -> false);
        for (GameObject go : GameObject.objects) if (go.getBehavior(MainBuilding.class) != null) return go.getBehavior(MainBuilding.class);
        throw new AssertionError("no level");
    }

    /** A level with no waves: the map, its ground and the hero, alone, holding fire. */
    private static GameObject quietLevel() {
        // Set before entering, so the values are in place when the dungeon screen starts the
        // level.
        HeroManager.INS.waveSize = 0;
        HeroManager.INS.waves = Integer.MAX_VALUE;
        GameObject hero = enterLevel().hero.gameObject;
        // Keeps the hero from shooting the test's monsters. Tests that need fire enable it again.
        hero.getBehavior(HeroWeapons.class).setEnabled(false);
        return hero;
    }

    private static Enemy spawn(String name, float x) {
        // A level-1 monster placed at x and y 150. A tenth of a second of frames settles it into
        // the world before the caller measures it.
        Enemy enemy = EntityFactory.createMonsterEntity(name, 1);
        enemy.owner.getBehavior(BodyComponent.class).setPosition(x, 150);
        play(0.1f, () -> false);
        return enemy;
    }

    private static void setStat(String key, float percent) {
        // Puts one percent stat into its own modifier group named test_ plus the key. A second
        // call with the same key uses the same group name.
        OrderedMap<String, Stat> group = new OrderedMap<>();
        group.put(key, Stat.create(key, Stat.TYPE_PERCENT, percent, 0, 0));
        hero().getStats().putModifiers("test_" + key, group);
    }

    /**
     * Counts only active objects that carry the behavior.
     */
    private static int count(Class<?> behavior) {
        int n = 0;
        for (GameObject go : GameObject.objects) if (go.isActive() && go.getBehavior(behavior) != null) n++;
        return n;
    }

    @Test
    public void heroShotsKillAMonsterForXpAndLootThatReachesTheWallet() throws Exception {
        onGl(() -> {
            MainBuilding main = enterLevel();
            assertNotNull("the hero is on the map", main.hero);
            long xp = hero().getHeroLevel().getXp();
            // The appearance of a bitcoin pickup is how the test knows a monster died. The hero
            // fires on its own here, because enterLevel, unlike quietLevel, leaves the weapons on.
            assertTrue("a monster died", play(30, () -> count(BitcoinPickup.class) > 0));
            // A level-up is also accepted, since the XP count may start over when the hero levels.
            assertTrue("XP paid", hero().getHeroLevel().getXp() > xp || hero().getLevel() > 1);
            long coins = GameManager.getInstance().getWallet().sumAmount("bitcoin");
            GameObject drop = null;
            // The loop keeps the last matching drop. The hero is then placed on it, so pickup
            // needs no walking.
            for (GameObject go : GameObject.objects) if (go.getBehavior(BitcoinPickup.class) != null) drop = go;
            main.hero.gameObject.getBehavior(BodyComponent.class).setPosition(drop.position);
            assertTrue("picked up", play(2, () -> GameManager.getInstance().getWallet().sumAmount("bitcoin") > coins));
            return null;
        });
    }

    @Test
    public void enemyFireHurtsTheHeroWhoDiesAtZeroAndTheLevelIsLost() throws Exception {
        onGl(() -> {
            MainBuilding main = enterLevel();
            GameObject heroObject = main.hero.gameObject;
            // A MonsterSprite named golem_bullet serves as the skill description for an enemy
            // bullet. It is launched from 200 px left of the hero, and its last launch argument is
            // the damage the test expects: 7.
            MonsterSprite shot = new MonsterSprite();
            shot.name = "golem_bullet";
            float hp = hero().getCurrentHp();
            GameObject bullet = EntityFactory.createSkill(shot);
            Vector2 from = new Vector2(heroObject.position).add(-200, 0);
            bullet.getBehavior(EnemyBulletBehavior.class).launch(from, heroObject.position, 800, 7);
            assertTrue("hit", play(2, () -> hero().getCurrentHp() < hp));
            assertEquals(hp - 7, hero().getCurrentHp(), 0.01f);
            // With 5 HP, another 7-damage hit leaves nothing. The hero dies, and within a second
            // the level ends as a loss.
            hero().setCurrentHp(5);
            EntityFactory.createSkill(shot).getBehavior(EnemyBulletBehavior.class).launch(from, heroObject.position, 800, 7);
            assertTrue("dead", play(2, main.hero::isDead));
            assertTrue("level over", play(1, () -> HeroManager.INS.finished));
            assertFalse(HeroManager.INS.victory);
            return null;
        });
    }

    @Test
    public void eachSkillPaysManaAndWorks() throws Exception {
        onGl(() -> {
            GameObject hero = quietLevel();
            // The golem stays 200 px to the right and stops walking, so each skill meets the same
            // fixed distance.
            Enemy near = spawn("golem", hero.position.x + 200);
            near.setWalking(false);

            float mp = hero().getCurrentMp();
            EntityFactory.createSpell(ActiveSkill.create("as_kryo_grenade"));
            assertTrue("cryo freezes", play(3, near::isStunned));
            assertTrue("mana paid", hero().getCurrentMp() < mp);

            // Mana is refilled before each cast, so every skill can afford its cost.
            hero().refillMp();
            float hp = near.model.getCurrentHp();
            EntityFactory.createSpell(ActiveSkill.create("as_grenade"));
            assertTrue("grenade hits", play(3, () -> near.model.getCurrentHp() < hp));

            hero().refillMp();
            float x = hero.position.x;
            EntityFactory.createSpell(ActiveSkill.create("as_teleport"));
            assertTrue("teleported", play(1, () -> Math.abs(hero.position.x - x) > 300));

            hero().refillMp();
            // A second golem, nearer at 150 px, is the drone's target and later the mine's.
            Enemy target = spawn("golem", hero.position.x + 150);
            target.setWalking(false);
            float targetHp = target.model.getCurrentHp();
            EntityFactory.createSpell(ActiveSkill.create("as_drone"));
            assertTrue("drone shoots", play(3, () -> target.model.getCurrentHp() < targetHp));

            hero().refillMp();
            // The mine gets a fifth of a second to be placed. Then the target is moved onto the
            // hero's spot, where the mine lies. Its death is also accepted, since the blast may
            // kill it.
            EntityFactory.createSpell(ActiveSkill.create("as_mine"));
            play(0.2f, () -> false);
            float before = target.model.getCurrentHp();
            target.owner.getBehavior(BodyComponent.class).setPosition(hero.position);
            assertTrue("mine goes off", play(2, () -> target.model.getCurrentHp() < before || target.isDead()));

            // Two seconds let earlier grenades finish, so the count below sees only a grenade from
            // this last cast.
            play(2, () -> false);
            hero().setCurrentMp(0);
            EntityFactory.createSpell(ActiveSkill.create("as_grenade"));
            play(0.2f, () -> false);
            assertEquals("no mana, no grenade", 0, count(GrenadeBehavior.class));
            return null;
        });
    }

    @Test
    public void theActionButtonCastsTheEquippedAmuletsSkill() throws Exception {
        onGl(() -> {
            Item amulet = Item.create("a_bone");
            // The amulet is tagged with the skill and equipped before the level is entered.
            amulet.setTag("as_grenade");
            hero().equipItem(Equipment.amuletSlot, amulet);
            GameObject hero = quietLevel();
            Enemy near = spawn("golem", hero.position.x + 200);
            near.setWalking(false);
            float hp = near.model.getCurrentHp();
            Actor button = BattleHud.instance.battleWidget.skillButton;
            // Takes the button's centre from local to stage to screen coordinates, since the input
            // processor takes screen coordinates. The touchDown and touchUp that follow act as a
            // tap.
            Vector2 p = button.getStage().stageToScreenCoordinates(button.localToStageCoordinates(new Vector2(button.getWidth() / 2, button.getHeight() / 2)));
            Gdx.input.getInputProcessor().touchDown((int) p.x, (int) p.y, 0, 0);
            Gdx.input.getInputProcessor().touchUp((int) p.x, (int) p.y, 0, 0);
            assertTrue("the amulet's grenade hits", play(3, () -> near.model.getCurrentHp() < hp));
            return null;
        });
    }

    @Test
    public void everyWeaponKindHitsTheAimedEnemy() throws Exception {
        for (String weapon : new String[]{"w_noobgun", "w_bow", "w_laser", "w_plazma_rifle", "w_rocket_launcher", "w_grenade_launcher", "w_lightning_gun"}) {
            // @Before runs once per test method, so each weapon gets its own reset here.
            freshBattle();
            onGl(() -> {
                hero().equipItem(Equipment.weaponSlot, Item.create(weapon));
                GameObject hero = quietLevel();
                Enemy enemy = spawn("golem", hero.position.x + 250);
                enemy.setWalking(false);
                float hp = enemy.model.getCurrentHp();
                // Weapons come back on only after the golem stands still at 250 px, and each
                // weapon has five seconds to hit.
                hero.getBehavior(HeroWeapons.class).setEnabled(true);
                assertTrue(weapon + " hits", play(5, () -> enemy.model.getCurrentHp() < hp));
                return null;
            });
        }
    }

    @Test
    public void theEquippedPetFollowsTheHeroAndBitesEnemies() throws Exception {
        onGl(() -> {
            hero().equipItem(Equipment.petSlot, Item.create("p_caty"));
            GameObject hero = quietLevel();
            // Exactly one active pet exists once the pet item is equipped.
            assertEquals(1, count(PetBehavior.class));
            GameObject pet = null;
            for (GameObject go : GameObject.objects) if (go.getBehavior(PetBehavior.class) != null) pet = go;
            // An effectively final copy, so the lambdas below can read it.
            GameObject petObject = pet;
            // Moving the hero 400 px away makes the pet close the gap to under 150 px within ten
            // seconds.
            hero.getBehavior(BodyComponent.class).setPosition(hero.position.x + 400, hero.position.y);
            assertTrue("follows", play(10, () -> Math.abs(petObject.position.x - hero.position.x) < 150));
            // The golem appears 40 px ahead of the pet, within its reach.
            Enemy enemy = spawn("golem", petObject.position.x + 40);
            enemy.setWalking(false);
            float hp = enemy.model.getCurrentHp();
            assertTrue("bites", play(3, () -> enemy.model.getCurrentHp() < hp));
            return null;
        });
    }

    @Test
    public void eachBossChoosesAndLandsItsAttacksAndDiesAtZero() throws Exception {
        for (String boss : new String[]{"dungeon_boss_1", "city_boss_1", "space_boss_1"}) {
            freshBattle();
            onGl(() -> {
                // A flat 100000 HP keeps the hero alive through forty seconds of boss attacks.
                hero().getStats().putModifiers("test_hp", hpBoost());
                hero().refillAll();
                GameObject hero = quietLevel();
                // Near enough for the dungeon and city bosses' reach, beyond the space boss's jump.
                Enemy enemy = spawn(boss, hero.position.x + (boss.startsWith("space") ? 500 : 300));
                float hp = hero().getCurrentHp();
                // A one-element array, so the lambda can set it. Any boss state other than 0, seen
                // on any frame, counts as a chosen attack.
                boolean[] attacked = {false};
                assertTrue(boss + " lands a hit", play(40, () -> {
                    attacked[0] |= enemy.state != 0;
                    return hero().getCurrentHp() < hp;
                }));
                assertTrue(boss + " chose an attack", attacked[0]);
                // A 1e6 hit kills at once. The boss must then leave GameObject.objects within
                // three seconds.
                enemy.onHit(DamageText.COMMON.withValue(1e6f), null, 0, DamageText.hitFlag);
                assertTrue(boss + " dies", enemy.isDead());
                assertTrue(boss + " goes", play(3, () -> !GameObject.objects.contains(enemy.owner, true)));
                return null;
            });
        }
    }

    @Test
    public void theDungeonBossSpikeHitsTheHeroInFrontOfIt() throws Exception {
        onGl(() -> {
            hero().getStats().putModifiers("test_hp", hpBoost());
            hero().refillAll();
            GameObject hero = quietLevel();
            Enemy boss = spawn("dungeon_boss_1", hero.position.x + 110);
            // Only its attacks hurt, not a touch.
            boss.setCollisionEnabled(false);
            float hp = hero().getCurrentHp();
            assertTrue("the spike hits", play(3, () -> hero().getCurrentHp() < hp));
            // The test expects the boss to be in state 9 once the spike has landed.
            assertEquals("in the near attack", 9, boss.state);
            return null;
        });
    }

    @Test
    public void theCityBossRocketBlowsUpOnItsThirdHitAndItsReusedBulletsLiveOnce() throws Exception {
        onGl(() -> {
            GameObject hero = quietLevel();
            // The boss stands 600 px away and its attacks are called directly. The last rocket
            // found takes three 1-damage hits.
            CityBossBehavior boss = (CityBossBehavior) spawn("city_boss_1", hero.position.x + 600);
            boss.fireRocket();
            RocketBehavior rocket = null;
            for (GameObject go : GameObject.objects) if (go.getBehavior(RocketBehavior.class) != null) rocket = go.getBehavior(RocketBehavior.class);
            for (int i = 0; i < 3; i++) rocket.onHit(DamageText.COMMON.withValue(1), null, 0, DamageText.hitFlag);
            play(0.1f, () -> false);
            boolean exploded = false;
            // The blast shows as a SpineActor on the back stage whose name ends in explosion.
            for (Actor a : core.stageBack.getActors()) exploded |= a instanceof SpineActor && ((SpineActor) a).name.endsWith("explosion");
            assertTrue("the rocket blew up", exploded);

            boss.fireBullet();
            // peek gives the last object in the list, which is the bullet just fired. After
            // removal and a frame, firing again must hand back the same GameObject.
            GameObject bullet = GameObject.objects.peek();
            assertNotNull(bullet.getBehavior(Bullet.class));
            bullet.markForRemoval();
            play(0.1f, () -> false);
            boss.fireBullet();
            assertSame("reused", bullet, GameObject.objects.peek());
            int lifetimes = 0;
            // Exactly one Lifetime proves that reuse did not add a second one to the recycled
            // bullet.
            for (int i = 0; i < bullet.behaviors.size; i++) if (bullet.behaviors.get(i) instanceof Lifetime) lifetimes++;
            assertEquals(1, lifetimes);
            return null;
        });
    }

    @Test
    public void aReusedRocketFliesWithTheSettingsItIsGiven() throws Exception {
        onGl(() -> {
            quietLevel();
            // The two settings differ only in position, at x 100 and x 700. The reused rocket must
            // take the second's x, within 1 px.
            RocketSettings first = new RocketSettings(), second = new RocketSettings();
            first.position.set(100, 300);
            second.position.set(700, 300);
            GameObject rocket = EntityFactory.createRocket(first);
            rocket.markForRemoval();
            play(0.1f, () -> false);
            assertSame(rocket, EntityFactory.createRocket(second));
            assertEquals(700, rocket.position.x, 1);
            return null;
        });
    }

    private static OrderedMap<String, Stat> hpBoost() {
        OrderedMap<String, Stat> group = new OrderedMap<>();
        // A flat HP bonus in its own group, added under the name test_hp.
        group.put(StatNames.hpKey, Stat.create(StatNames.hpKey, Stat.TYPE_FLAT, 100000, 0, 0));
        return group;
    }

    @Test
    public void damageRulesCritHeadshotDefenceCapAndDodge() throws Exception {
        onGl(() -> {
            GameObject heroObject = quietLevel();
            Enemy enemy = spawn("golem", heroObject.position.x + 300);
            enemy.setWalking(false);
            // A crit chance of -1000 percent rules out any crit. top is the owner's y plus half
            // its height, the height that counts as a headshot.
            setStat(StatNames.critChanceKey, -1000);
            float top = enemy.owner.position.y + enemy.owner.getHeight() / 2;
            float hp = enemy.model.getCurrentHp();
            BulletBehavior.hitEnemy(enemy, 10, 0, enemy.owner.position.y);
            assertEquals("body shot", hp - 10, enemy.model.getCurrentHp(), 0.01f);
            BulletBehavior.hitEnemy(enemy, 10, 0, top);
            // Worked numbers: body 10, then headshot 10 × 1.5 = 15, for 25 in all. With crit
            // certain, 15 more gives 40.
            assertEquals("headshot +50%", hp - 25, enemy.model.getCurrentHp(), 0.01f);
            setStat(StatNames.critChanceKey, 1000);
            BulletBehavior.hitEnemy(enemy, 10, 0, enemy.owner.position.y);
            assertEquals("crit +50%", hp - 40, enemy.model.getCurrentHp(), 0.01f);

            // A hit of zero damage with a knockback of 300 adds a ShotTrigger. It must be gone
            // within five seconds, once the enemy lands.
            BulletBehavior.hitEnemy(enemy, 0, 300, enemy.owner.position.y);
            assertNotNull("knocked back", enemy.owner.getBehavior(ShotTrigger.class));
            assertTrue("lands", play(5, () -> enemy.owner.getBehavior(ShotTrigger.class) == null));

            HeroBehavior hero = heroObject.getBehavior(HeroBehavior.class);
            hero().getStats().putModifiers("test_def", defence());
            float heroHp = hero().getCurrentHp();
            hero.damage(DamageText.COMMON.withValue(50));
            // With huge defence, 50 damage costs only 20. The reduction stops at 60 percent: 50 ×
            // 0.4 = 20.
            assertEquals("defence capped at 60%", heroHp - 20, hero().getCurrentHp(), 0.01f);
            hero().getStats().removeModifiers("test_def");

            // A dodge of 1000 percent is capped at 50, so about 100 of 200 hits should land. The
            // 60–140 band allows for chance, yet fails if dodge were total or absent.
            setStat(StatNames.dodgeKey, 1000);
            int hits = 0;
            for (int i = 0; i < 200; i++) {
                // HP is reset every try, so the hero never dies partway through.
                hero().setCurrentHp(100);
                hero.damage(DamageText.COMMON.withValue(1));
                if (hero().getCurrentHp() < 100) hits++;
            }
            assertTrue("dodge capped at 50%: " + hits, hits > 60 && hits < 140);
            return null;
        });
    }

    private static OrderedMap<String, Stat> defence() {
        OrderedMap<String, Stat> group = new OrderedMap<>();
        group.put(StatNames.defenseKey, Stat.create(StatNames.defenseKey, Stat.TYPE_FLAT, 100000, 0, 0));
        return group;
    }

    @Test
    public void wavesGetStrongerAndTheBossComesLast() throws Exception {
        // Runs on the test thread, outside onGl. A golem at level 200 has exactly twice the max HP
        // of one at level 0.
        assertEquals(MonsterModel.create("golem", 0).getMaxHp() * 2, MonsterModel.create("golem", 200).getMaxHp(), 0.01f);
        onGl(() -> {
            // Two waves of one monster each. The boss is expected after wave index 1, with
            // main.state at 2.
            HeroManager.INS.waves = 2;
            HeroManager.INS.waveSize = 1;
            MainBuilding main = enterLevel();
            hero().getStats().putModifiers("test_hp", hpBoost());
            hero().refillAll();
            assertTrue("second wave", play(40, () -> main.wave == 1));
            assertTrue("boss", play(40, () -> main.boss != null));
            assertEquals(2, main.state);
            // The boss's max HP must exceed its level-0 value, showing it was scaled to the wave.
            assertTrue("the boss comes at the wave's level", main.boss.model.getMaxHp() > MonsterModel.create(main.boss.model.getId(), 0).getMaxHp());
            return null;
        });
    }
}
