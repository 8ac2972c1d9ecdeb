package com.bradario.dungeon.game.dialog;

import com.badlogic.gdx.utils.Align;
import com.bradario.dungeon.game.ui.BaseWindow;
import com.bradario.dungeon.lang.Translator;
import com.bradario.dungeon.pooling.CaptionedImage;
import com.bradario.dungeon.pooling.GameStage;
import com.bradario.dungeon.pooling.SpriteImage;
import com.bradario.dungeon.pooling.SwitchableLabel;
import com.bradario.dungeon.scene.ui.factory.UiFactory;
import com.bradario.dungeon.util.GameUtils;

/**
 * A dialog with a title, a subtitle, an icon, a message and confirm and cancel buttons; cancel
 * hides it. Each show lays the parts out again through layoutButtons.
 */
public class BaseDialog extends BaseWindow {
    public SwitchableLabel subtitleLabel = UiFactory.createLabel("");
    public SwitchableLabel messageLabel = UiFactory.wrappedLabel("", 600, 150);
    public SpriteImage iconImage = new SpriteImage("ui_badge");
    public CaptionedImage confirmButton = UiFactory.createActionButton(Translator.translate("ok"));
    public CaptionedImage cancelButton = UiFactory.createButton(Translator.translate("cancel"));

    /**
     * Starts hidden; show lays it out and reveals it.
     */
    public BaseDialog() {
        super(700, 450);
        messageLabel.setWrap(true);
        addActor(subtitleLabel);
        addActor(iconImage);
        addActor(messageLabel);
        addActor(confirmButton);
        addActor(cancelButton);
        GameUtils.addActorListener(cancelButton, this);
        hide();
    }

    @Override
    public void show() {
        // Laid out before showing, so it appears already in place.
        layoutButtons();
        super.show();
    }

    /**
     * Places the parts from the top down, the two buttons side by side at the bottom.
     */
    protected void layoutButtons() {
        // Each part hangs under the one above it, so the order matters: title bar, then subtitle,
        // then icon.
        subtitleLabel.setPosition(getHalfWidth(), titleBar.getY() - 10, Align.top);
        iconImage.setPosition(getHalfWidth(), subtitleLabel.getY() - 10, Align.top);
        messageLabel.setPosition(getHalfWidth(), getHeight() * 0.5f, Align.center);
        // The buttons sit at a quarter and three quarters of the width, 30 above the bottom.
        cancelButton.setPosition(getWidth() * 0.25f, 30, Align.bottom);
        confirmButton.setPosition(getWidth() * 0.75f, 30, Align.bottom);
        // Runs last, once the parts are placed; subclasses may override it to put the dialog
        // elsewhere.
        layoutContent();
    }

    /**
     * Centres the dialog on the screen.
     */
    protected void layoutContent() {
        setPosition(GameStage.centerX, GameStage.centerY, Align.center);
    }
}
