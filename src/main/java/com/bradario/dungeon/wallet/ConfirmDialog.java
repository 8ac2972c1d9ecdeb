/*
 * A confirm/cancel dialog that shows a message, optionally with an icon-and-text popup beneath it.
 * showMessage and hideMessage store the message and popup state before showing the dialog, and
 * layoutButtons places the packed message, the popup and both buttons.
 */
package com.bradario.dungeon.wallet;

import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;
import com.badlogic.gdx.utils.Align;
import com.bradario.dungeon.game.dialog.BaseDialog;
import com.bradario.dungeon.game.widgets.IconLabel;
import com.bradario.dungeon.util.GameUtils;

public class ConfirmDialog extends BaseDialog {
    private IconLabel popup = new IconLabel(true);
    private String message;

    public ConfirmDialog() {
        cancelButton.clearListeners();
        GameUtils.addActorListener(cancelButton, this);

        addActor(popup);
        popup.setVisible(false);
        // layoutButtons packs the message to its text, which a wrapping label would squeeze to
        // one letter a line.
        messageLabel.setWrap(false);
    }

    public void showMessage(String message, String icon, String text) {
        this.message = message;
        popup.setIcon(icon);
        popup.setText(text);
        popup.setVisible(true);
        super.show();
    }

    public void hideMessage(String infoMessage) {
        this.message = infoMessage;
        popup.setVisible(false);
        super.show();
    }

    @Override
    protected void layoutButtons() {
        titleLabel.setVisible(false);
        subtitleLabel.setVisible(false);
        iconImage.setVisible(false);
        confirmButton.setVisible(true);
        cancelButton.setVisible(true);

        messageLabel.setText(message);
        messageLabel.pack();
        messageLabel.setPosition(getWidth() / 2f, getHeight() * .6f, Align.center);

        // The popup hangs top-aligned 25 units below the message's bottom edge.
        popup.setPosition(messageLabel.getX(Align.center), messageLabel.getY(Align.bottom) - 25, Align.top);

        // Buttons sit bottom-centred 30 units up at a quarter and three quarters of the width: a
        // 400-wide dialog puts them at x = 100 and 300.
        cancelButton.setPosition(getWidth() * 0.25f, 30, Align.bottom);
        confirmButton.setPosition(getWidth() * 0.75f, 30, Align.bottom);

        layoutContent();
    }

    public void setConfirmListener(ClickListener l) {
        // Replaces any earlier confirm listener instead of adding to it.
        confirmButton.clearListeners();
        confirmButton.addListener(l);
    }
}
