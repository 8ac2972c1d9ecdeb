/*
 * Robolectric tests that drive the running game into a battle level and check its HUD and
 * controls. One RunningGame is started lazily by level, kept across the tests, which run in name
 * order, and exited after the class. level sets tutorial state 10, equips a gun, picks a control
 * mode and holds the waves back before opening the level; the tests act on the GL thread through
 * game.gl, poll with game.await, and touch controls through press.
 */
package com.bradario.dungeon.battle;

import static com.bradario.dungeon.ui.RunningGame.find;
import static org.junit.Assert.assertEquals;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.bradario.dungeon.DungeonGame;
import com.bradario.dungeon.debug.GameCore;
import com.bradario.dungeon.debug.GameObject;
import com.bradario.dungeon.entity.EntityFactory;
import com.bradario.dungeon.entity.components.physics.BodyComponent;
import com.bradario.dungeon.entity.state.HeroManager;
import com.bradario.dungeon.game.GameManager;
import com.bradario.dungeon.game.entity.Enemy;
import com.bradario.dungeon.game.hud.BattleHud;
import com.bradario.dungeon.game.widgets.GamepadView;
import com.bradario.dungeon.hero.Equipment;
import com.bradario.dungeon.hero.Hero;
import com.bradario.dungeon.hero.Item;
import com.bradario.dungeon.hero.StatNames;
import com.bradario.dungeon.lang.Translator;
import com.bradario.dungeon.q.battle.EquipSlot;
import com.bradario.dungeon.screens.DungeonScreen;
import com.bradario.dungeon.tutorial.Tutorial;
import com.bradario.dungeon.ui.RunningGame;
import com.bradario.dungeon.util.ScreenNavigator;
import com.bradario.dungeon.util.StateCodes;
import com.bradario.dungeon.world.targeting.Targeting;
import com.bradario.host.Launch;

import org.junit.AfterClass;
import org.junit.FixMethodOrder;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.junit.runners.MethodSorters;
import org.robolectric.RobolectricTestRunner;

/**
 * The battle HUD and the on-screen controls in a level of the running game (a player past the
 * tutorial; the level's waves held back).
 */
@RunWith(RobolectricTestRunner.class)
@FixMethodOrder(MethodSorters.NAME_ASCENDING)
public class BattleHudTest {
    /**
     * Shared by all tests; the first level call creates it, so the first test also waits for
     * start-up.
     */
    private static RunningGame game;

    @AfterClass
    public static void close() throws Exception {
        // Exits only if some test has started the game.
        if (game != null) RunningGame.exit();
    }

    private static Hero hero() {
        return GameManager.getInstance().getHero();
    }

    /** Enters a level in the given control mode with a gun in hand, as the battle button's transition does. */
    private static BattleHud level(int mode) throws Exception {
        // Later calls reuse the running game and only enter a new level.
        if (game == null) {
            game = new RunningGame();
            game.await("the first screen", () -> DungeonGame.instance.getScreen() != null && Translator.instance != null);
        }
        // Kept so the await below waits for a newly built HUD, not the previous level's.
        BattleHud old = BattleHud.instance;
        game.gl(() -> {
            Tutorial.setState(10);
            GameManager.getInstance().equipItem(Equipment.weaponSlot, Item.create("w_noobgun"));
            GameManager.getInstance().setControlMode(mode);
            // Mode 0, a wave size of 0 and Integer.MAX_VALUE waves hold the level's waves back, so
            // the tests place the enemies they need themselves.
            HeroManager.INS.mode = 0;
            HeroManager.INS.waveSize = 0;
            HeroManager.INS.waves = Integer.MAX_VALUE;
            // Opens the level the way the battle button's transition does.
            ScreenNavigator.openScreenAfterTransition();
            return null;
        });
        // Also waits for the HUD to be on a stage and the hero object to exist, since the tests
        // read both at once.
        game.await("a level", () -> DungeonGame.instance.getScreen() instanceof DungeonScreen && BattleHud.instance != old
                && BattleHud.instance.getStage() != null && Targeting.hero() != null);
        return BattleHud.instance;
    }

    /** The label under the group that shows the text (call on the GL thread). */
    private static Actor label(Group group, String text) {
        // Matches the whole text, so looking for "37" does not pick a label reading "137".
        return RunningGame.find(group, a -> a instanceof Label && ((Label) a).getText().toString().equals(text));
    }

    /** The number that the weapon's cell shows (call on the GL thread). */
    private static int ammoShown() {
        EquipSlot cell = find(EquipSlot.class, a -> ((EquipSlot) a).slot.equals(Equipment.weaponSlot));
        // Parses the first Label under the weapon's cell, so the cell must show a plain integer.
        return Integer.parseInt(((Label) RunningGame.find(cell, a -> a instanceof Label)).getText().toString());
    }

    /**
     * The a_ and b_ prefixes fix the run order under NAME_ASCENDING; this test runs first and so
     * starts the game.
     */
    @Test
    public void a_theHudShowsTheHerosEnergyAndTheWeaponsAmmoWhichFallsAsItShoots() throws Exception {
        BattleHud hud = level(StateCodes.autoShot);
        game.gl(() -> {
            // A value set only here, so a label reading "37" shows the HUD follows the hero's
            // current energy.
            hero().setCurrentMp(37);
            return null;
        });
        game.await("the energy shown", () -> label(hud.battleWidget, "37") != null);
        // The magazine size comes from the hero's ammo stat; a full weapon cell shows exactly that
        // number.
        int magazine = game.gl(() -> (int) hero().getStats().getValue(StatNames.ammoKey));
        assertEquals(magazine, (int) game.gl(BattleHudTest::ammoShown));
        game.gl(() -> {
            GameObject heroObject = Targeting.hero();
            Enemy enemy = EntityFactory.createMonsterEntity("golem", 1);
            // Placed 250 to the hero's right at his height and held still, so in auto-shot mode
            // the hero fires at it with no control pressed.
            enemy.owner.getBehavior(BodyComponent.class).setPosition(heroObject.position.x + 250, heroObject.position.y);
            enemy.setWalking(false);
            return null;
        });
        // Any count below the full magazine means shots were fired.
        game.await("the ammo falls as the hero shoots", () -> ammoShown() < magazine);
    }

    /** Presses the control near its left edge, or lets it go (call on the GL thread). */
    private static void press(Actor control, boolean down) {
        // A point at 10% of the width and half the height, taken from the control's local space to
        // the stage and then to screen pixels, which the input processor expects; pressing the
        // left part is what makes the hero walk left below.
        Vector2 p = control.getStage().stageToScreenCoordinates(control.localToStageCoordinates(new Vector2(control.getWidth() * 0.1f, control.getHeight() / 2)));
        // Pointer 0 and button 0; the touchUp at the same point releases the control.
        if (down) Gdx.input.getInputProcessor().touchDown((int) p.x, (int) p.y, 0, 0);
        else Gdx.input.getInputProcessor().touchUp((int) p.x, (int) p.y, 0, 0);
    }

    @Test
    public void b_eachModeShowsItsControlsWhichMoveTheHeroAndInAutoAimShoot() throws Exception {
        for (int mode : new int[]{StateCodes.autoAim, StateCodes.handAim, StateCodes.autoShot}) {
            GamepadView pad = level(mode).gamepad;
            // Only hand aim shows both joysticks; the other modes show the move and jump buttons
            // instead, and only auto aim shows the attack button.
            boolean sticks = mode == StateCodes.handAim;
            assertEquals(sticks, game.gl(() -> pad.leftJoystick.isVisible() && pad.rightJoystick.isVisible()));
            assertEquals(!sticks, game.gl(() -> pad.moveButton.isVisible() && pad.jumpButton.isVisible()));
            assertEquals(mode == StateCodes.autoAim, game.gl(pad.attackButton::isVisible));
            // The control that moves the hero: the left joystick in hand aim, the move button
            // otherwise.
            Actor move = sticks ? pad.leftJoystick : pad.moveButton;
            float x = game.gl(() -> {
                press(move, true);
                // The start x is read in the same GL call as the press, so no frame runs between
                // them.
                return Targeting.hero().position.x;
            });
            // Needs more than 50 units of travel to the left of the start.
            game.await("the hero walks left", () -> Targeting.hero().position.x < x - 50);
            game.gl(() -> {
                // Lets the touch go before the next mode's level is entered.
                press(move, false);
                return null;
            });
        }
        // Auto aim: the hero shoots the enemy in range only while the attack button is held (god
        // mode keeps the enemy's hits off him meanwhile).
        GamepadView pad = level(StateCodes.autoAim).gamepad;
        int magazine = game.gl(() -> {
            GameCore.godMode = true;
            GameObject heroObject = Targeting.hero();
            Enemy enemy = EntityFactory.createMonsterEntity("golem", 1);
            // An enemy in range at the hero's height, held still; the ammo read now is the
            // baseline.
            enemy.owner.getBehavior(BodyComponent.class).setPosition(heroObject.position.x - 250, heroObject.position.y);
            enemy.setWalking(false);
            return ammoShown();
        });
        // The condition never holds, so this idles for the whole 1500 ms; the ammo must still be
        // full because the attack button is not held.
        Launch.idleUntil(() -> false, 1500);
        assertEquals(magazine, (int) game.gl(BattleHudTest::ammoShown));
        game.gl(() -> {
            press(pad.attackButton, true);
            return null;
        });
        // Holding the attack button is what starts the shooting in auto aim.
        game.await("the hero shoots", () -> ammoShown() < magazine);
        // Turned off again so the later tests run with enemy hits on the hero.
        GameCore.godMode = false;
    }
}
