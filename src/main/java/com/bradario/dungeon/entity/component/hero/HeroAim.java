package com.bradario.dungeon.entity.component.hero;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.Input;
import com.badlogic.gdx.math.Vector2;
import com.bradario.dungeon.debug.Behavior;
import com.bradario.dungeon.debug.GameCore;
import com.bradario.dungeon.entity.component.GameContext;
import com.bradario.dungeon.game.GameManager;
import com.bradario.dungeon.entity.components.Unit;
import com.bradario.dungeon.game.entity.HeroBehavior;
import com.bradario.dungeon.game.entity.MoveController;
import com.bradario.dungeon.game.hud.BattleHud;
import com.bradario.dungeon.game.widgets.GamepadView;
import com.bradario.dungeon.physics.PhysicsWorld;
import com.bradario.dungeon.util.StateCodes;
import com.bradario.dungeon.world.targeting.Targeting;

/**
 * The hero's aim, walk and jump by the on-screen controls of the chosen control mode (arrow keys
 * or A/D walk too, in a desktop window). It aims at the nearest living enemy within range and
 * faces it, in hand aim where the right joystick points. It fires (firing) at that enemy by itself
 * in auto shot and while the attack button is held in auto aim, and in hand aim while the right
 * joystick is held.
 */
public class HeroAim extends Behavior {
    public static float RANGE = 900f;
    public Unit target;
    public boolean firing;
    public final Vector2 aim = new Vector2(1, 0), gun = new Vector2();
    private final Vector2 move = new Vector2();

    @Override
    public void update(float delta) {
        HeroBehavior hero = owner.getBehavior(HeroBehavior.class);
        MoveController mover = owner.getBehavior(MoveController.class);
        // A dead hero loses its target and stops walking, jumping and turning.
        if (hero != null && hero.isDead()) {
            target = null;
            return;
        }
        // Shots leave from a sixth of the height above the position: 20 up for a height of 120.
        gun.set(owner.position).add(0, owner.getHeight() / 6);
        target = Targeting.nearestEnemy(gun, RANGE);
        // With no target in range, the aim keeps its last direction.
        if (target != null) aim.set(target.owner.position).sub(gun).nor();
        GamepadView pad = BattleHud.instance == null ? null : BattleHud.instance.gamepad;
        int mode = GameManager.getInstance().getControlMode();
        Vector2 stick = pad == null ? null : pad.getAim();
        // In hand aim the stick decides both the direction and the firing, with or without a
        // target.
        if (mode == StateCodes.handAim) {
            firing = stick != null && !stick.isZero();
            if (firing) aim.set(stick).nor();
        } else {
            // && binds tighter than ||: the other modes never fire without a target, and auto shot
            // needs no button.
            firing = target != null && (mode == StateCodes.autoShot || pad != null && pad.isAttacking());
        }
        if (mover != null && mover.enabled) {
            int dir = walkInput(pad);
            // Move speed is in metres per second, scaled to pixels.
            mover.move(move.set(dir * GameManager.getInstance().getHero().getMoveSpeed() * PhysicsWorld.pixelsPerMeter, 0));
            // Walking turns the aim only while nothing is aimed at or fired.
            if (target == null && dir != 0 && !firing) aim.set(dir, 0);
            // A jump from the ground rises to the hero's jump height (metres).
            if (pad != null && pad.isJumping() && mover.collider != null && Math.abs(mover.collider.getLinearVelocity().y) < 0.1f) {
                // v = sqrt(2gh), with gravity's y negative: g = -10 and h = 2 give about 6.32 m/s.
                float speed = (float) Math.sqrt(-2 * GameCore.gravity.y * GameManager.getInstance().getHero().getJumpHeight());
                mover.push(move.set(0, speed * PhysicsWorld.pixelsPerMeter));
            }
        }
        GameContext body = owner.getBehavior(GameContext.class);
        // The sprite faces left whenever the aim points left.
        if (body != null) body.setFlip(aim.x < 0);
    }

    private static int walkInput(GamepadView pad) {
        int dir = 0;
        // Keys are read only when there is an input; holding both ways cancels out and leaves the
        // choice to the pad.
        if (Gdx.input != null) {
            if (Gdx.input.isKeyPressed(Input.Keys.LEFT) || Gdx.input.isKeyPressed(Input.Keys.A)) dir--;
            if (Gdx.input.isKeyPressed(Input.Keys.RIGHT) || Gdx.input.isKeyPressed(Input.Keys.D)) dir++;
        }
        if (dir == 0 && pad != null) dir = pad.walkDirection();
        return dir;
    }
}
