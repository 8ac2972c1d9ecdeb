package com.bradario.dungeon.entity.component.base;

import com.badlogic.gdx.math.MathUtils;
import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.utils.Array;
import com.bradario.dungeon.debug.Behavior;
import com.bradario.dungeon.debug.GameObject;
import com.bradario.dungeon.entity.EntityFactory;
import com.bradario.dungeon.entity.components.boss.BossBehavior;
import com.bradario.dungeon.entity.components.physics.BodyComponent;
import com.bradario.dungeon.entity.state.DungeonSetup;
import com.bradario.dungeon.entity.state.HeroManager;
import com.bradario.dungeon.game.GameManager;
import com.bradario.dungeon.hero.Equipment;
import com.bradario.dungeon.hero.Item;
import com.bradario.dungeon.game.entity.Enemy;
import com.bradario.dungeon.game.entity.HeroBehavior;
import com.bradario.dungeon.util.ScreenNavigator;

/**
 * Runs a dungeon level: puts the hero (and its pet) on the map, sends the level's waves of monsters (each wave
 * one level stronger), then its boss; the level is won when the boss dies and lost when the hero
 * does, and after a short delay the menu opens. States: 1 waves, 2 boss fight, 4 finished.
 */
public class MainBuilding extends Behavior {
    protected static final float resultDelay = 3f;
    public final HeroManager level;
    public GameObject gameObject;
    public HeroBehavior hero;
    public Enemy boss;
    public int state;
    public int wave;
    protected final Array<Enemy> monsters = new Array<>();
    private boolean finished;
    private float resultTime;

    public MainBuilding(HeroManager level) {
        this.level = level;
    }

    @Override
    public void onStart() {
        init();
    }

    public void init() {
        gameObject = owner;
        GameObject heroObject = EntityFactory.createHeroDefault();
        heroObject.getBehavior(BodyComponent.class).setPosition(DungeonSetup.heroSpawn);
        hero = heroObject.getBehavior(HeroBehavior.class);
        Item pet = GameManager.getInstance().getInventory().getItem(Equipment.petSlot);
        if (pet != null) {
            EntityFactory.createPet(pet).owner.getBehavior(BodyComponent.class).setPosition(DungeonSetup.heroSpawn);
        }
        wave = 0;
        state = 1;
        spawnEnemies();
    }

    /**
     * Sends the current wave: the level's wave size in monsters, scaled to the wave number.
     */
    protected void spawnEnemies() {
        for (int i = 0; i < level.waveSize; i++) {
            Enemy monster = EntityFactory.createMonster(level.enemies.random(), level.monsterLevel + wave);
            place(monster, i);
            monsters.add(monster);
        }
    }

    protected void spawnBoss(String monsterName, int stage) {
        boss = EntityFactory.createMonsterEntity(monsterName, stage);
        place(boss, 0);
        if (boss.model.isBoss() && owner.getBehavior(BossBehavior.class) == null) owner.addBehavior(new BossBehavior());
    }

    private void place(Enemy enemy, int index) {
        Vector2 at = new Vector2();
        if (DungeonSetup.monsterSpawns.size > 0) {
            at.set(DungeonSetup.monsterSpawns.get(index % DungeonSetup.monsterSpawns.size));
        } else {
            float side = MathUtils.randomBoolean() ? 0.1f : 0.9f;
            at.set(DungeonSetup.mapWidth() * side, DungeonSetup.heroSpawn.y);
        }
        enemy.owner.getBehavior(BodyComponent.class).setPosition(at);
    }

    public boolean isWaveCleared() {
        for (Enemy monster : monsters) {
            if (!monster.isDead()) return false;
        }
        return true;
    }

    public boolean isVictory() {
        return boss != null && boss.isDead() && !hero.isDead();
    }

    @Override
    public void update(float delta) {
        if (finished) {
            resultTime -= delta;
            if (resultTime <= 0 && state == 4) {
                state = 5;
                onFinished();
            }
            return;
        }
        if (hero.isDead()) {
            setState(4);
            return;
        }
        if (state == 1 && isWaveCleared()) {
            monsters.clear();
            wave++;
            if (wave < level.waves) {
                spawnEnemies();
            } else {
                spawnBoss(level.bosses.random(), level.monsterLevel + wave);
                state = 2;
            }
        } else if (state == 2 && boss.isDead()) {
            setState(4);
        }
    }

    protected void setState(int state) {
        if (this.state == state) return;
        this.state = state;
        if (state == 4) {
            finished = true;
            resultTime = resultDelay;
            level.finish(isVictory());
        }
    }

    protected void onFinished() {
        ScreenNavigator.openPlaceholderScreen();
    }
}
