package com.bradario.dungeon.game.hud;

import com.badlogic.gdx.scenes.scene2d.Touchable;
import com.badlogic.gdx.utils.Align;
import com.bradario.dungeon.game.GameManager;
import com.bradario.dungeon.game.widgets.GamepadView;
import com.bradario.dungeon.hero.Hero;
import com.bradario.dungeon.pooling.Container;
import com.bradario.dungeon.pooling.GameStage;
import com.bradario.dungeon.q.battle.BattleUnit;
import com.bradario.dungeon.q.battle.BattleWidget;
import com.bradario.dungeon.scene.ui.bar.value.ValueBar;
import com.bradario.dungeon.scene.ui.factory.UiFactory;
import com.bradario.dungeon.tutorial.Tutorial;
import com.bradario.dungeon.util.Colors;

/**
 * The HUD of a level: the top panel with the hero's health and the stats plate under it, the
 * battle window over the level (energy, power, equipment with ammo, the skill button), which
 * setBattle shows, and the on-screen controls. The last one built is the instance.
 */
public class BattleHud extends Container {
    /**
     * Set by every constructor call, so it holds the last HUD built.
     */
    public static BattleHud instance;

    public Container topPanel = new Container(400, 90);
    public ValueBar healthBar = new ValueBar("", Colors.red, "wave_bar", 360, 30);
    public StatsPanel statsPanel = new StatsPanel();
    public BattleWidget battleWidget;
    /**
     * The on-screen controls in the mode that the player chose (ChooseControlWindow).
     */
    public GamepadView gamepad = new GamepadView();

    public BattleHud() {
        super(GameStage.worldWidth, GameStage.worldHeight);
        instance = this;
        // Empty parts of the HUD let touches through to the level.
        setTouchable(Touchable.childrenOnly);
        topPanel.addActor(UiFactory.createPanel(topPanel.getWidth(), topPanel.getHeight()));
        // In the panel's lower half, under the boss's bar of a boss fight.
        healthBar.setPosition(topPanel.getHalfWidth(), 10, Align.bottom);
        topPanel.addActor(healthBar);
        // Centred, 10 px under the top edge.
        topPanel.setPosition(getHalfWidth(), getHeight() - 10, Align.top);
        // The stats plate hangs 10 px under the top panel.
        statsPanel.setPosition(topPanel.getX(Align.center), topPanel.getY(Align.bottom) - 10, Align.top);
        // The battle window lies over the level without a panel, frame, title or close button;
        // its top row (power, equipment) stands under the top panel, its skill button above the
        // band of the on-screen controls.
        float controlsHeight = gamepad.rightJoystick.getHeight();
        // Worked: a 720 px high HUD with 200 px controls gives a window 490 px high starting at y
        // 200, leaving 30 px at the top.
        battleWidget = new BattleWidget(getWidth(), getHeight() - 30 - controlsHeight);
        battleWidget.setY(controlsHeight);
        battleWidget.background.setVisible(false);
        battleWidget.frame.setVisible(false);
        battleWidget.titleBar.setVisible(false);
        battleWidget.setClosable(false);
        battleWidget.setTouchable(Touchable.childrenOnly);
        addActor(battleWidget);
        // Added after the battle window, so the controls draw over it and get touches first.
        gamepad.applyMode(GameManager.getInstance().getControlMode());
        addActor(gamepad);
        // Added last, so the top panel and stats plate sit above everything else.
        addActor(topPanel);
        addActor(statsPanel);
        Tutorial.showStepFive(this);
    }

    /**
     * Keeps the shown unit on the hero's state: health, energy (MP), power and equipment.
     */
    @Override
    public void act(float delta) {
        super.act(delta);
        BattleUnit unit = battleWidget.hero;
        // Nothing is synced, not even the health bar, until the battle widget has a hero unit.
        if (unit == null) return;
        Hero hero = GameManager.getInstance().getHero();
        healthBar.setValues(hero.getCurrentHp(), hero.getMaxHp());
        unit.energy = hero.getCurrentMp();
        unit.power = hero.getPower();
        unit.equipment = hero.getEquipment();
        // Runs every frame, after the unit takes the hero's values.
        battleWidget.refresh();
    }
}
