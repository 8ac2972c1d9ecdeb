package com.bradario.dungeon.game.settings;

import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;
import com.badlogic.gdx.scenes.scene2d.utils.DragListener;
import com.badlogic.gdx.utils.Align;
import com.bradario.dungeon.game.ui.BaseWindow;
import com.bradario.dungeon.game.widgets.GamepadView;
import com.bradario.dungeon.lang.Translator;
import com.bradario.dungeon.pooling.CaptionedImage;
import com.bradario.dungeon.pooling.GameStage;
import com.bradario.dungeon.q.settings.ControlNames;
import com.bradario.dungeon.scene.ui.factory.UiFactory;

/**
 * Full-screen editor of the on-screen controls: it shows the gamepad of the mode it is set to,
 * each control can be dragged, and OK stores where they stand (ControlLayouts) and closes it.
 * The close button leaves without storing. It starts hidden.
 */
public class ControlsEditorWindow extends BaseWindow {
    public static String windowName = "ControlsEditorWindow";
    public GamepadView gamepad = new GamepadView();
    public CaptionedImage saveButton = UiFactory.createActionButton("OK");
    /**
     * In the order of ControlNames.shootControlNames, as GamepadView binds them.
     */
    private final Actor[] controls = {gamepad.leftJoystick, gamepad.rightJoystick, gamepad.moveButton,
            gamepad.jumpButton, gamepad.attackButton};

    public ControlsEditorWindow() {
        // World-sized, so a control can be dragged anywhere on the screen.
        super(GameStage.worldWidth, GameStage.worldHeight);
        setName(windowName);
        setTitle(Translator.translate("handling"));
        addActor(gamepad);
        saveButton.setPosition(getHalfWidth(), 40, Align.bottom);
        addActor(saveButton);
        for (Actor control : controls) {
            control.addListener(new DragListener() {
                @Override
                public void drag(InputEvent event, float x, float y, int pointer) {
                    // x and y are local to the control. Moving by the offset from the touch-down
                    // point keeps the grabbed spot under the finger.
                    event.getListenerActor().moveBy(x - getTouchDownX(), y - getTouchDownY());
                }
            });
        }
        saveButton.addListener(new ClickListener() {
            @Override
            public void clicked(InputEvent event, float x, float y) {
                // Stores the positions before hiding. The close button only hides.
                saveLayout();
                hide();
            }
        });
        hide();
    }

    /**
     * Shows the controls of the given control mode (StateCodes, as ChooseControlWindow picks it).
     */
    public void setMode(int mode) {
        // Changes only what is shown; the stored positions change only in saveLayout.
        gamepad.applyMode(mode);
    }

    public void saveLayout() {
        for (int i = 0; i < controls.length; i++) {
            // controls[i] is stored under the i-th name of shootControlNames. Reordering either
            // one swaps the stored positions.
            ControlLayouts.get(ControlNames.shootControlNames.get(i)).save(controls[i]);
        }
    }
}
