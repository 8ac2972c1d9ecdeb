package com.bradario.dungeon.game.dialog;

import com.badlogic.gdx.utils.Align;
import com.bradario.dungeon.debug.GameCore;
import com.bradario.dungeon.scene.ui.factory.UiFactory;
import com.bradario.dungeon.tutorial.TypewriterLabel;
import com.bradario.dungeon.util.GameUtils;

/**
 * The one dialog that types a message out; it lives on the mid stage. show returns the typing
 * label, so a caller can wait for the end of the text.
 */
public class MessageDialog extends BaseDialog {
    private static MessageDialog instance;
    public TypewriterLabel text = UiFactory.createTypewriterLabel();

    public static MessageDialog getInstance() {
        // A dialog that has left its stage is replaced, never reused.
        if (instance == null || instance.getStage() == null) {
            instance = new MessageDialog();
            GameCore.instance.stageMid.addActor(instance);
        }
        return instance;
    }

    public static TypewriterLabel show(String message) {
        MessageDialog dialog = getInstance();
        dialog.show();
        // Shown first, so the text types inside a visible dialog.
        return dialog.text.startTyping(message);
    }

    MessageDialog() {
        text.setWrap(true);
        text.setAlignment(Align.center);
        // 80 narrower and 200 shorter than the dialog, leaving room for the title and the button.
        text.setSize(getWidth() - 80, getHeight() - 200);
        addActor(text);
        cancelButton.setVisible(false);
        // Confirm gets the same listener that cancel has in BaseDialog.
        GameUtils.addActorListener(confirmButton, this);
    }

    @Override
    protected void layoutButtons() {
        super.layoutButtons();
        text.setPosition(getHalfWidth(), getHalfHeight() + 20, Align.center);
        // With cancel hidden, confirm sits alone at the centre.
        confirmButton.setPosition(getHalfWidth(), 30, Align.bottom);
    }
}
