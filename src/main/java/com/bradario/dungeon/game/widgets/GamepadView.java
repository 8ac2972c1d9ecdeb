package com.bradario.dungeon.game.widgets;

import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.InputListener;
import com.badlogic.gdx.scenes.scene2d.Touchable;
import com.badlogic.gdx.utils.Align;
import com.badlogic.gdx.utils.Array;
import com.badlogic.gdx.utils.ObjectMap;
import com.bradario.dungeon.game.settings.ControlLayout;
import com.bradario.dungeon.game.settings.ControlLayouts;
import com.bradario.dungeon.q.settings.ControlNames;
import com.bradario.dungeon.pooling.Colors;
import com.bradario.dungeon.pooling.Container;
import com.bradario.dungeon.pooling.GameStage;
import com.bradario.dungeon.pooling.SpriteImage;
import com.bradario.dungeon.util.StateCodes;

/**
 * On-screen controls for the hero. Which move and attack controls are visible
 * depends on the selected control mode.
 */
public class GamepadView extends Container {
    public static String viewName = "GamepadView";
    public SpriteImage leftJoystick = new SpriteImage("joystick5");
    public SpriteImage moveButton = new SpriteImage("move_btn");
    public SpriteImage jumpButton = new SpriteImage("jump_btn");
    public SpriteImage attackButton = new SpriteImage("atk_btn");
    public SpriteImage rightJoystick = new SpriteImage("joystick2");
    public SpriteImage joystickCircle = new SpriteImage("joystick_circle");
    private Array<SpriteImage> buttons = new Array<>();
    /**
     * The controls held now, each with where it is held from its middle (-1 to 1 each way).
     */
    private final ObjectMap<Actor, Vector2> held = new ObjectMap<>();

    public GamepadView() {
        setName(viewName);
        addActor(leftJoystick);
        addActor(rightJoystick);
        addActor(joystickCircle);
        addActor(jumpButton);
        addActor(attackButton);

        leftJoystick.setPosition(0, 0, Align.bottomLeft);
        rightJoystick.setPosition(GameStage.worldWidth, 0, Align.bottomRight);
        joystickCircle.setPosition(rightJoystick.getX(Align.center), rightJoystick.getY(Align.center), Align.center);
        joystickCircle.setTouchable(Touchable.disabled);

        moveButton.setPosition(10, 40, Align.bottomLeft);

        jumpButton.setPosition(GameStage.worldWidth - 60, moveButton.getY(Align.center), Align.right);
        attackButton.setPosition(jumpButton.getX(Align.left) - 25, jumpButton.getY(Align.center), Align.right);
        addActor(moveButton);
        // Starts in mode 0; applyMode switches later.
        showMoveControls(0);
        showAttackControls(0);
        // The order of buttons must match shootControlNames, which bindControls indexes by
        // position.
        collectButtons();
        // Runs after collection; the joystick circle is tinted separately since it is not in the
        // list.
        tintButtons();
        bindControls();
        for (SpriteImage button : buttons) {
            button.addListener(new HoldListener());
        }
    }

    /**
     * Keeps where a control is held while it is held.
     */
    private class HoldListener extends InputListener {
        @Override
        public boolean touchDown(InputEvent event, float x, float y, int pointer, int button) {
            touchDragged(event, x, y, pointer);
            return true;
        }

        @Override
        public void touchDragged(InputEvent event, float x, float y, int pointer) {
            Actor control = event.getListenerActor();
            held.put(control, new Vector2(x / control.getWidth() * 2 - 1, y / control.getHeight() * 2 - 1).clamp(0, 1));
        }

        @Override
        public void touchUp(InputEvent event, float x, float y, int pointer, int button) {
            held.remove(event.getListenerActor());
        }
    }

    /**
     * The way the hero walks (-1, 0 or 1): the side of the move button or the left joystick that
     * is held.
     */
    public int walkDirection() {
        Vector2 at = held.get(moveButton, held.get(leftJoystick));
        return at == null || Math.abs(at.x) < 0.2f ? 0 : (int) Math.signum(at.x);
    }

    /**
     * The jump button, or the left joystick pushed up.
     */
    public boolean isJumping() {
        Vector2 stick = held.get(leftJoystick);
        return held.containsKey(jumpButton) || stick != null && stick.y > 0.5f;
    }

    public boolean isAttacking() {
        return held.containsKey(attackButton);
    }

    /**
     * Where the right joystick is pushed, or null while it is let go.
     */
    public Vector2 getAim() {
        return held.get(rightJoystick);
    }

    private void tintButtons() {
        for (SpriteImage button : buttons) {
            button.setColor(Colors.half);
        }
        joystickCircle.setColor(Colors.half);
    }

    public void applyMode(int state) {
        showMoveControls(state);
        showAttackControls(state);
    }

    /**
     * Shows either the move and jump buttons or the left joystick for the given mode.
     */
    public void showMoveControls(int state) {
        leftJoystick.setVisible(false);
        jumpButton.setVisible(false);
        moveButton.setVisible(false);
        // autoAim and autoShot use move and jump buttons; any other mode uses the left joystick.
        if (state == StateCodes.autoAim || state == StateCodes.autoShot) {
            moveButton.setVisible(true);
            jumpButton.setVisible(true);
        } else {
            leftJoystick.setVisible(true);
        }

    }

    public void showAttackControls(int state) {
        attackButton.setVisible(false);
        rightJoystick.setVisible(false);
        joystickCircle.setVisible(false);
        // autoAim shows the attack button, handAim the right joystick with its circle; any
        // other mode shows no attack control.
        if (state == StateCodes.autoAim) {
            attackButton.setVisible(true);
        } else if (state == StateCodes.handAim) {
            rightJoystick.setVisible(true);
            joystickCircle.setVisible(true);
        }
    }

    /**
     * Appends without clearing, so another call would add duplicates.
     */
    public void collectButtons() {
        buttons.add(leftJoystick);
        buttons.add(rightJoystick);
        buttons.add(moveButton);
        buttons.add(jumpButton);
        buttons.add(attackButton);
    }

    public void bindControls() {
        for (int i = 0; i < buttons.size; i++) {
            ControlLayout binder = ControlLayouts.get(ControlNames.shootControlNames.get(i));
            // Only controls with a stored layout are moved; the rest keep the positions set in the
            // constructor.
            if (binder.hasLayout()) {
                binder.applyTo(buttons.get(i));
            }
        }
    }
}
