package com.bradario.dungeon.entity.component.base;

import com.badlogic.gdx.math.MathUtils;
import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.utils.Array;
import cards.core.data.RewardData;
import com.bradario.dungeon.data.DataLoader;
import com.bradario.dungeon.debug.Behavior;
import com.bradario.dungeon.debug.GameCore;
import com.bradario.dungeon.debug.GameObject;
import com.bradario.dungeon.entity.EntityFactory;
import com.bradario.dungeon.entity.component.hero.HeroWeapons;
import com.bradario.dungeon.entity.components.LootBehavior;
import com.bradario.dungeon.factory.RewardFactory;
import com.bradario.dungeon.entity.components.boss.BossBehavior;
import com.bradario.dungeon.entity.components.physics.BodyComponent;
import com.bradario.dungeon.entity.hero.Arena;
import com.bradario.dungeon.entity.state.DungeonSetup;
import com.bradario.dungeon.entity.state.HeroManager;
import com.bradario.dungeon.game.GameManager;
import com.bradario.dungeon.game.entity.Enemy;
import com.bradario.dungeon.game.entity.HeroBehavior;
import com.bradario.dungeon.game.hud.BattleHud;
import com.bradario.dungeon.game.stats.Stats;
import com.bradario.dungeon.hero.Equipment;
import com.bradario.dungeon.hero.Item;
import com.bradario.dungeon.lang.Translator;
import com.bradario.dungeon.pooling.GameStage;
import com.bradario.dungeon.pooling.Timer;
import com.bradario.dungeon.q.battle.Battle;
import com.bradario.dungeon.tutorial.Tutorial;
import com.bradario.dungeon.ui.menu.MenuWindow;
import com.bradario.dungeon.util.ScreenNavigator;

/**
 * Runs a dungeon level: puts the hero (and its pet) on the map, sends the level's waves of
 * monsters (each wave one level stronger), then its boss; the level is won when the boss dies and
 * lost when the hero does. The result window shows it, over the reward cards that a won level pays
 * through the deck (the boss's bitcoin, hash and experience, an item of the zone), and after the
 * result delay the menu opens. States: 0 intro, 1 a wave
 * coming in, 2 boss fight, 3 wave fought out, 4 finished.
 */
public class MainBuilding extends Behavior {
    /**
     * Both delays are read when each level's timers are built, so a change reaches only levels
     * made afterwards.
     */
    protected static float resultDelay = 3f, introDelay = 1f;
    public final HeroManager level;
    /**
     * One window under two names; Rewards writes its rows through resultPanel.
     */
    public final ResultWindow resultWindow = new ResultWindow(), resultPanel = resultWindow;
    public final Rewards rewards = new Rewards();
    public GameObject gameObject;
    public HeroBehavior hero;
    public Enemy boss;
    /**
     * Past the documented states, 5 means the result delay has run out and the menu has been
     * opened; setState changes nothing from 4 on.
     */
    public int state;
    public int wave;
    protected final Array<Enemy> monsters = new Array<>();
    /**
     * Moves the intro on to the first wave; the state check keeps it from undoing a state set in
     * the meantime, such as a death.
     */
    protected final Timer introPhase = new Timer(introDelay, new Timer.Callback() {
        @Override
        public void onFinish() {
            if (state == 0) state = 1;
        }
    });
    /**
     * Once the whole wave is out, the level waits in state 3 until every monster of it is dead.
     */
    protected final Timer fightPhase = new Timer(0.5f, new Timer.Callback() {
        @Override
        public void onFinish() {
            if (state == 1 && monsters.size >= level.waveSize) state = 3;
        }
    });
    /**
     * Runs only in state 4 and is restarted when that state is entered; moving on to 5 makes the
     * menu open once.
     */
    protected final Timer resultTimer = new Timer(resultDelay, new Timer.Callback() {
        @Override
        public void onFinish() {
            if (state == 4) {
                state = 5;
                onFinished();
            }
        }
    });
    private boolean finished;

    public MainBuilding(HeroManager level) {
        this.level = level;
    }

    @Override
    public void onStart() {
        init();
        // The pet comes once the level's own init is done, in which the tutorial lends one.
        Item pet = GameManager.getInstance().getHero().getItem(Equipment.petSlot);
        if (pet != null) {
            EntityFactory.createPet(pet).owner.getBehavior(BodyComponent.class).setPosition(DungeonSetup.heroSpawn);
        }
    }

    public void init() {
        // Kept so callers can reach the level's object without going through owner.
        gameObject = owner;
        // Each level starts with the hero alive at full health and mana.
        Stats.resetStats();
        GameObject heroObject = EntityFactory.createHeroDefault();
        heroObject.getBehavior(BodyComponent.class).setPosition(DungeonSetup.heroSpawn);
        hero = heroObject.getBehavior(HeroBehavior.class);
        GameCore.instance.stageMid.addActor(resultWindow);
        // A level that is started again begins from the intro with no wave counted.
        wave = 0;
        state = 0;
        // The HUD's battle window shows the hero's unit (energy, power, equipment, ammo).
        Battle battle = new Battle(heroObject.getBehavior(HeroWeapons.class).unit);
        BattleHud.instance.battleWidget.setBattle(battle);
        // Tutorial step 1: the first level after the tutorial battle holds the intro step, whose
        // first tap anywhere in the fight moves the tutorial on; the battle sits behind the HUD.
        if (Tutorial.isAtStep(1)) {
            battle.setSize(GameStage.worldWidth, GameStage.worldHeight);
            GameCore.instance.stageMid.getRoot().addActorAt(0, battle);
            Tutorial.showIntroStep(battle);
        }
        // Tutorial step 3: the level drops a common key beside the hero, under the reward step's
        // arrow, until one is held; the menu's chest step then opens a chest with it.
        if (Tutorial.isAtStep(3) && !Tutorial.isPastThreshold()) {
            Item key = Item.create("common_key");
            key.setAmount(1L);
            // The spawn point is copied so that adding the offset leaves the shared spawn in
            // place; the key lands 150 to the right of it.
            LootBehavior loot = EntityFactory.createDrop(new Vector2(DungeonSetup.heroSpawn).add(150, 0), key).getBehavior(LootBehavior.class);
            loot.activate();
            Tutorial.showRewardStep(loot);
        }
    }

    @Override
    public void update(float delta) {
        // The result delay counts only after the level is finished.
        if (state == 4) resultTimer.update(delta);
        // Checked every frame while dead; setState ignores the repeats, so the result is paid and
        // shown once.
        if (hero.isDead()) onHeroDied();
        // Called in the intro too, but the spawn loop runs only in state 1.
        if (state == 1 || state == 0) spawnEnemies();
        // States 4 and 5 have no case: the fight logic stops and only the result timer runs.
        switch (state) {
            case 0:
                introPhase.update(delta);
                break;
            case 1:
                fightPhase.update(delta);
                break;
            case 2:
                updateBossFight(delta);
                break;
            case 3:
                updateWaveEnd(delta);
                break;
        }
    }

    /**
     * Sends the current wave once the intro is over: the level's wave size in monsters, scaled to
     * the wave number.
     */
    protected void spawnEnemies() {
        // The whole wave comes in one frame. Monster level is the level's base plus the wave
        // number: base 5, wave 2 gives level 7. A wave size of zero sends nobody, and the empty
        // wave counts as cleared.
        while (state == 1 && monsters.size < level.waveSize) {
            Enemy monster = EntityFactory.createMonster(level.enemies.random(), level.monsterLevel + wave);
            // The index walks the spawn points in turn.
            place(monster, monsters.size);
            monsters.add(monster);
        }
    }

    protected void spawnBoss(String monsterName, int stage) {
        boss = EntityFactory.createMonsterEntity(monsterName, stage);
        place(boss, 0);
        boss.owner.getBehavior(BodyComponent.class).setDirection(getSpawnDirection());
        // Only a boss model adds BossBehavior to the level's object, and never a second one.
        if (boss.model.isBoss() && owner.getBehavior(BossBehavior.class) == null) owner.addBehavior(new BossBehavior());
    }

    /**
     * With spawn points, the index wraps: with 3 points, index 4 takes point 1. With none, the
     * unit enters at 10% or 90% of the map width, at the hero's spawn height.
     */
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

    /**
     * The way a unit coming in faces: toward the hero from the side it comes from.
     */
    protected int getSpawnDirection() {
        // The facing depends only on which half of the arena the hero stands in.
        return hero.gameObject.position.x < Arena.getCenterX() ? Arena.LEFT : Arena.RIGHT;
    }

    /**
     * An empty wave counts as cleared.
     */
    public boolean isWaveCleared() {
        for (Enemy monster : monsters) {
            if (!monster.isDead()) return false;
        }
        return true;
    }

    public boolean isVictory() {
        // A defeat whenever no boss was spawned, even if the hero lives. A hero and boss dying in
        // the same frame is a defeat.
        return boss != null && boss.isDead() && !hero.isDead();
    }

    protected void onHeroDied() {
        setState(4);
    }

    protected void updateWaveEnd(float delta) {
        if (isWaveCleared()) onWaveCleared();
    }

    /**
     * The next wave comes, or after the last one the boss.
     */
    protected void onWaveCleared() {
        // Emptied first so the next frame fills the new wave. At least one wave always comes. The
        // boss gets the base level plus the wave count: 3 waves at base 5 give a level 8 boss.
        monsters.clear();
        wave++;
        if (wave < level.waves) {
            state = 1;
        } else {
            spawnBoss(level.bosses.random(), level.monsterLevel + wave);
            state = 2;
        }
    }

    protected void updateBossFight(float delta) {
        if (boss.isDead()) setState(4);
    }

    protected void setFinished(boolean finished) {
        this.finished = finished;
    }

    public boolean isFinished() {
        return finished;
    }

    protected void setState(int state) {
        // The same state, or any change once the level is finished, does nothing; the direct
        // assignments elsewhere each check the current state themselves.
        if (this.state == state || this.state >= 4) return;
        this.state = state;
        if (state == 4) {
            resultTimer.reset();
            setFinished(true);
            // Told the result exactly once, before any reward is paid.
            level.finish(isVictory());
            if (isVictory()) {
                Array<RewardData> cards = new Array<>();
                cards.add(RewardFactory.create("bitcoin", boss.model.getGoldReward()));
                // Hash is paid only when positive; bitcoin and experience are added even at zero.
                if (boss.model.getHashValue() > 0) cards.add(RewardFactory.create("hash", boss.model.getHashValue()));
                cards.add(RewardFactory.create("experience", boss.model.getXpReward()));
                // One random item from the level's zone.
                cards.add(RewardFactory.createItemReward(DataLoader.zoneData.zones.get(level.zoneKey).items.random(), 1));
                rewards.addCards(cards);
            }
            resultWindow.show(state, Translator.translate(isVictory() ? "victory" : "defeat"));
        }
    }

    protected void onFinished() {
        // What happens after the result delay; subclasses may open something else.
        ScreenNavigator.openMenuScreen();
    }

    /** The result: "victory" or "defeat" over the rows of what the level paid. */
    public static class ResultWindow extends MenuWindow {
        public ResultWindow() {
            // Only a starting title; show puts in the translated result.
            super("victory");
        }

        public void show(int state, String message) {
            setTitle(message);
            show();
        }
    }

    /** Pays the level's rewards and lists them on the result window. */
    public class Rewards {
        /**
         * Credits at once, not through the deck as addCards does.
         */
        public void addCoins(int coins) {
            GameManager.getInstance().addBitcoin(coins);
            resultPanel.row(Translator.translate("bitcoin"), "+" + coins);
        }

        public void addExperience(int xp) {
            GameManager.getInstance().getHero().gainXp(xp);
            resultPanel.row(Translator.translate("xp"), "+" + xp);
        }

        /** Hands the cards to the deck, which credits them, and lists each. */
        public void addCards(Array<RewardData> cards) {
            GameManager.getInstance().deck.store(cards);
            for (RewardData card : cards) {
                // Experience cards are labelled with the same "xp" key as addExperience.
                resultPanel.row(Translator.translate(card.id.equals("experience") ? "xp" : card.id), "+" + card.count);
            }
        }
    }
}
