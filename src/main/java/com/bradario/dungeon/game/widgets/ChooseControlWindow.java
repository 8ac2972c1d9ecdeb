/*
 * Lets the player pick a control mode from three toggle options, with a settings button and an OK
 * button. A click on an option changes only the highlight and selectedMode, through selectOption.
 * The OK listener saves that mode with setControlMode and hides the window, and the settings
 * listener opens the controls editor with the unsaved mode. The window is not closable and starts
 * hidden.
 */
package com.bradario.dungeon.game.widgets;

import com.badlogic.gdx.scenes.scene2d.ui.Table;
import com.badlogic.gdx.utils.Align;
import com.bradario.dungeon.game.GameManager;
import com.bradario.dungeon.lang.Translator;
import com.bradario.dungeon.game.settings.ToggleOption;
import com.bradario.dungeon.game.ui.BaseWindow;
import com.bradario.dungeon.pooling.CaptionedImage;
import com.bradario.dungeon.pooling.SpriteImage;
import com.bradario.dungeon.scene.ui.factory.UiFactory;
import com.bradario.dungeon.util.StateCodes;

public class ChooseControlWindow extends BaseWindow {
    public static String windowName = "ChooseControlWindow";
    GameManager game = GameManager.getInstance();
    ToggleOption autoAimOption = new ToggleOption(Translator.translate("auto_aim"), 450, 100);
    ToggleOption handAimOption = new ToggleOption(Translator.translate("hand_aim"), 450, 100);
    ToggleOption autoShotOption = new ToggleOption(Translator.translate("auto_shot"), 450, 100);
    private SpriteImage settingsButton = new SpriteImage("settings_btn");
    private CaptionedImage closeButton = UiFactory.createButton("OK4");

    /**
     * Control mode code: StateCodes.autoAim, handAim or autoShot.
     */
    int selectedMode = 0;


    public ChooseControlWindow() {
        super(800, 500);
        setName(windowName);
        setTitle(Translator.translate("choose_controls"));
        setClosable(false);

        Table content = new Table();
        content.align(Align.center);
        content.add(autoAimOption).row();
        content.add(handAimOption).row();
        content.add(autoShotOption);
        // The option column sits 40 above the window's middle, which leaves room for the two
        // buttons placed 60 from the bottom.
        content.setPosition(getHalfWidth(), getHalfHeight() + 40, Align.center);
        addActor(content);

        addActor(settingsButton);
        settingsButton.setPosition(60, 60, Align.bottomLeft);

        addActor(closeButton);
        closeButton.setPosition(getWidth() - 60, 60, Align.bottomRight);

        autoAimOption.setClickListener(new ChooseAutoAimListener(this));
        handAimOption.setClickListener(new ChooseHandAimListener(this));
        autoShotOption.setClickListener(new ChooseAutoShotListener(this));
        closeButton.addListener(new ChooseControlConfirmListener(this));
        settingsButton.addListener(new OpenControlsListener(this));
        // The saved mode sets both the selection and the highlight. Any code other than handAim or
        // autoAim highlights the auto shot option, while selectedMode keeps the code as read.
        this.selectedMode = game.getControlMode();
        if (this.selectedMode == StateCodes.handAim) {
            setActiveOption(handAimOption);
        } else if (this.selectedMode == StateCodes.autoAim) {
            setActiveOption(autoAimOption);
        } else {
            setActiveOption(autoShotOption);
        }

        hide();
    }

    /**
     * The option listeners call this. Nothing is stored in GameManager until OK is clicked.
     */
    final void selectOption(ToggleOption option, int mode) {
        setActiveOption(option);
        selectedMode = mode;
    }

    /**
     * All three options are cleared before one is set, so exactly one stays selected.
     */
    private void setActiveOption(ToggleOption select) {
        autoAimOption.setSelected(false);
        handAimOption.setSelected(false);
        autoShotOption.setSelected(false);
        select.setSelected(true);
    }
}
