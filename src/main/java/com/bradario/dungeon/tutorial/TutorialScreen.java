/*
 * Runs the scripted tutorial level on top of LevelBehavior. init equips a pet, stops the music and
 * starts a black overlay whose completion builds the dialog, arrow and IntroStep. update runs only
 * while active is set and then acts on the int state: 0 and 1 spawn enemies and run the intro and
 * fight phases, 2 updates the boss bar, 3 waits for the wave to clear and opens the boss dialog,
 * and 4 shows the result and finishes. Death listeners chain the steps: an enemy's death starts
 * LootStep and the boss's death pays the bonus.
 */
package com.bradario.dungeon.tutorial;

import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.utils.Align;
import com.bradario.dungeon.DungeonGame;
import com.bradario.dungeon.debug.GameCore;
import com.bradario.dungeon.debug.GameObject;
import com.bradario.dungeon.entity.ShortUtils;
import com.bradario.dungeon.entity.EntityFactory;
import com.bradario.dungeon.entity.EntityTypes;
import com.bradario.dungeon.entity.component.GameContext;
import com.bradario.dungeon.entity.components.LootBehavior;
import com.bradario.dungeon.entity.components.MonsterBrain;
import com.bradario.dungeon.entity.components.Unit;
import com.bradario.dungeon.entity.components.boss.BossBehavior;
import com.bradario.dungeon.entity.components.level.LevelBehavior;
import com.bradario.dungeon.entity.components.physics.BodyComponent;
import com.bradario.dungeon.entity.hero.Arena;
import com.bradario.dungeon.entity.state.DungeonSetup;
import com.bradario.dungeon.entity.state.HeroManager;
import com.bradario.dungeon.game.AssetPaths;
import com.bradario.dungeon.game.GameManager;
import com.bradario.dungeon.game.ZoneMusic;
import com.bradario.dungeon.q.gamedata.SpawnFactory;
import com.bradario.dungeon.hero.Equipment;
import com.bradario.dungeon.hero.Item;
import com.bradario.dungeon.hero.MonsterModel;
import com.bradario.dungeon.game.hud.BattleHud;
import com.bradario.dungeon.lang.Translator;
import com.bradario.dungeon.pooling.GameStage;
import com.bradario.dungeon.tutorial.steps.IntroStep;
import com.bradario.dungeon.util.ScreenNavigator;

public class TutorialScreen extends LevelBehavior {

    public TutorialArrow arrow;
    /**
     * Both stay null until the intro overlay completes and setupStage runs, so anything touching
     * them must come after that.
     */
    public TutorialDialog dialog;

    /**
     * Lets onWaveCleared open the boss dialog once, however many frames the wave stays cleared.
     */
    private boolean started = false;

    /**
     * update does nothing while this is false; it starts false and this class never sets it.
     */
    public boolean active = false;

    /**
     * Created once per screen and shared: every enemy from spawnEnemyAtGoal gets openListener and
     * every boss gets bonusListener.
     */
    protected Unit.DeathListener openListener = new OpenPanelListener(this);
    protected Unit.DeathListener bonusListener = new BonusRewardListener(this);

    public TutorialScreen(HeroManager heroFactory) {
        super(heroFactory);
    }

    /**
     * Shows the boss dialog
     */
    private void showBossDialog() {
        dialog.clear();
        // The loot step hid the dialog.
        dialog.show();
        // The boss is spawned only from the typing callback, so it appears after the text has
        // finished.
        dialog
                .typeText(Translator.translate("tutorial_step_boss"))
                .setCallback(new BossIntroListener(this));
    }

    /**
     * Runs as the overlay's completion from init: puts the dialog's top-left at the bottom-left of
     * the battle HUD's top panel, just under it, sets the arrow 100 right and 70 up of the skill
     * button's centre, then adds IntroStep to start the script.
     */
    private void setupStage() {
        dialog = new TutorialDialog();
        GameCore.instance.stageMid.addActor(dialog);
        dialog.setPosition(BattleHud.instance.topPanel.getX(Align.left),
                BattleHud.instance.topPanel.getY(Align.bottomLeft),
                Align.topLeft);

        arrow = new TutorialArrow();
        arrow.setArrowPosition(BattleHud.instance.battleWidget.skillButton.getX(Align.center) + 100,
                BattleHud.instance.battleWidget.skillButton.getY(Align.center) + 70, true);
        GameCore.instance.stageMid.addActor(arrow);

        gameObject.addBehavior(new IntroStep(this));
    }

    /**
     * Also reached from updateWaveEnd on every frame in state 3 while the wave is cleared; started
     * limits it to one boss dialog.
     */
    @Override
    protected void onWaveCleared() {
        if (started) {
            return;
        }
        started = true;

        dialog.clear();

        showBossDialog();
    }

    /**
     * Sets state 4, which shows the result and finishes the level, then records the level as
     * passed and moves the stored tutorial step from 0 to 1 if it is still at 0.
     */
    public void completeStage() {
        setState(4);

        GameManager.getInstance().markLevelPassed(level.id);
        Tutorial.beginIfFirst();
    }

    public void refreshPanel() {
        resultPanel.refresh();
    }

    /**
     * Drops a starter gun next to the hero
     *
     * @return the dropped object
     */
    public GameObject spawnGunUnit() {
        SpawnFactory.SpawnBuilder builder = SpawnFactory.newBuilder();
        builder.setName("w_noobgun");
        builder.setLevel(1);
        Item item = builder.build();

        GameObject h = hero.gameObject;
        float x;
        // Drops the gun 200 units toward the arena centre: with the centre at 500, a hero at x 300
        // gets it at 500, and one at x 700 also at 500; it spawns at worldHeight.
        if (h.position.x < Arena.getCenterX()) {
            x = h.position.x + 200;
        } else {
            x = h.position.x - 200;
        }

        GameObject unit = EntityFactory.createDrop(new Vector2(x, GameStage.worldHeight), item);
        unit.getBehavior(LootBehavior.class).activate();
        return unit;
    }

    /**
     * Spawns one random enemy of the level half a world width right of the hero at the hero spawn
     * height, faces it right when the hero is left of centre and left otherwise, and hooks
     * openListener.
     */
    public void spawnEnemyAtGoal() {
        Unit bandit = spawnUnit(level.enemies.random(), level.monsterLevel);
        // It comes in from off the screen on the right: a TutorialUnit walks left until it is on it.
        bandit.gameObject.getBehavior(BodyComponent.class)
                .setPosition(hero.gameObject.position.x + GameStage.worldWidth / 2, DungeonSetup.heroSpawn.y);
        bandit.gameObject.getBehavior(BodyComponent.class)
                .setDirection((hero.gameObject.position.x < Arena.getCenterX()) ? Arena.RIGHT : Arena.LEFT);
        bandit.addDeathListener(openListener);
    }

    /**
     * The overlay's completion is set before show, so setupStage runs when the black overlay ends;
     * the pet equipped here is removed again by BonusRewardListener.
     */
    @Override
    public void init() {
        super.init();

        overlay.setOnComplete(this::setupStage);
        overlay.show("hell_bonus0", 0, false, Color.BLACK, 0, 0);

        GameManager manager = GameManager.getInstance();
        String slot = Equipment.petSlot;
        SpawnFactory.SpawnBuilder builder = SpawnFactory.newBuilder();
        builder.setName("p_caty");
        manager.equipItem(slot, builder.build());
        ZoneMusic.stopMusic();
    }

    /**
     * Marks the tutorial quest done, removes the level behaviour from its game object, flags the
     * game as loaded and returns to the menu.
     */
    @Override
    protected void onFinished() {
        GameManager.getInstance().quests.setProgress("tutorial_completed", 1L);

        gameObject.removeBehavior(LevelBehavior.class);
        DungeonGame.instance.loaded = true;
        ScreenNavigator.openMenuScreen();
    }

    /**
     * Builds a monster game object from its model: a body from the model's sprite, with category
     * and mask bits passed through selectIfBelowNegativeOne with defaults 1 and 196, a
     * MonsterBrain and a TutorialUnit as its Unit. It is static and sets no position.
     */
    public static Unit spawnUnit(String monsterName, int monsterLev) {
        MonsterModel model = MonsterModel.create(monsterName, monsterLev);

        GameObject go = GameObject.create(EntityTypes.MONSTER);
        go.addBehavior(GameContext.createBody(AssetPaths.monsterDir + model.getSpriteName(),
                ShortUtils.selectIfBelowNegativeOne(model.getCategoryBits(), (short) 1),
                ShortUtils.selectIfBelowNegativeOne(model.getMaskBits(), (short) 196),
                model.getCollisionScale()));

        go.addBehavior(new MonsterBrain());

        Unit bandit = new TutorialUnit(model);
        go.addBehavior(bandit);

        return bandit;
    }

    /**
     * Each frame while active: the result timer runs only in state 4, hero death is checked every
     * frame, enemies spawn in states 0 and 1, the HUD updates, then the state's phase runs; state
     * 4 has no case in the switch.
     */
    private void updateStage(float delta) {
        if (state == 4) {
            resultTimer.update(delta);
        }

        if (hero.isDead()) {
            onHeroDied();
        }

        if (state == 1 || state == 0) {
            spawnEnemies();
        }
        updateHud();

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
     * Only refreshes the boss bar title and current and max HP; boss must be set before state 2,
     * which BossIntroListener does by spawning first.
     */
    @Override
    protected void updateBossFight(float delta) {
        float bossHp = boss.model.getCurrentHp();
        float bossMaxHp = boss.model.getMaxHp();
        bossBar.setTitle(Translator.translate("boss"));
        bossBar.setValues(bossHp, bossMaxHp);
    }

    @Override
    protected void updateWaveEnd(float delta) {
        if (isWaveCleared()) {
            onWaveCleared();
        }
    }

    /**
     * Repeats are ignored, so the result is shown once per entry into state 4.
     */
    @Override
    protected void setState(int i) {
        if (i == state) {
            return;
        }
        state = i;
        // Only the final state shows the result and finishes the level.
        if (i != 4) {
            return;
        }

        // The result timer runs 3 longer than resultDelay: a delay of 5 becomes 8.
        resultTimer.start(resultDelay + 3);
        setFinished(true);
        String message = Translator.translate((isVictory()) ? "victory" : "defeat");
        resultWindow.show(state, message);

        level.finish(isVictory());
    }

    /**
     * Creates the boss entity, places it like spawnEnemyAtGoal but faces it by getSpawnDirection,
     * and attaches bonusListener.
     */
    @Override
    protected void spawnBoss(String monsterName, int stage) {
        boss = EntityFactory.createMonsterEntity(monsterName, stage);
        // It comes in from the right, as the enemy before it did.
        boss.gameObject.getBehavior(BodyComponent.class)
                .setPosition(hero.gameObject.position.x + GameStage.worldWidth / 2, DungeonSetup.heroSpawn.y);
        boss.gameObject.getBehavior(BodyComponent.class).setDirection(getSpawnDirection());
        boss.addDeathListener(bonusListener);

        // The null check keeps a second spawnBoss from adding a second BossBehavior to the level
        // object.
        if (boss.model.isBoss() && gameObject.getBehavior(BossBehavior.class) == null) {
            gameObject.addBehavior(new BossBehavior());
        }
    }

    @Override
    public void update(float delta) {
        if (!active) {
            return;
        }
        updateStage(delta);
    }
}
