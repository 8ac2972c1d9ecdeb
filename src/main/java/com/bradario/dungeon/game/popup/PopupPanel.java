package com.bradario.dungeon.game.popup;

import com.badlogic.gdx.utils.Align;
import com.bradario.dungeon.lang.Translator;
import com.bradario.dungeon.pooling.CaptionedImage;
import com.bradario.dungeon.pooling.Container;
import com.bradario.dungeon.pooling.GameStage;
import com.bradario.dungeon.pooling.SwitchableLabel;
import com.bradario.dungeon.scene.ui.factory.UiFactory;
import com.bradario.dungeon.ui.action.PopupAction;

/**
 * The one popup that asks about an action: its text, a primary and a secondary button. open
 * shows it with an action's text. It is not a window: refresh here re-centres it.
 */
public class PopupPanel extends Container {
    /**
     * Made on the first getInstance and kept; open and refresh both act on this one panel.
     */
    private static PopupPanel instance;

    public Content content = new Content();
    public CaptionedImage primaryButton = UiFactory.createActionButton(Translator.translate("ok"));
    public CaptionedImage secondaryButton = UiFactory.createButton(Translator.translate("cancel"));

    public static PopupPanel getInstance() {
        if (instance == null) {
            instance = new PopupPanel();
        }
        return instance;
    }

    /**
     * action must not be null: its textKey is read. The text is set before show, so the panel
     * never appears with the previous text.
     */
    public static void open(PopupAction action) {
        PopupPanel panel = getInstance();
        panel.content.setText(Translator.translate(action.textKey));
        panel.show();
    }

    /**
     * Puts the panel back in the middle of the screen.
     */
    public static void refresh() {
        // Reads GameStage.centerX and centerY at call time, so the panel follows a changed centre
        // only when this runs.
        PopupPanel panel = getInstance();
        panel.setPosition(GameStage.centerX, GameStage.centerY, Align.center);
    }

    /**
     * Package-private: outside the package the panel is reached only through getInstance.
     */
    PopupPanel() {
        super(700, 420);
        addActor(UiFactory.createPanel(getWidth(), getHeight()));
        // The text sits 30 above the middle, leaving room below for the buttons, whose bottoms are
        // 30 up at 30% and 70% of the width (210 and 490 of 700).
        content.setPosition(getHalfWidth(), getHalfHeight() + 30, Align.center);
        secondaryButton.setPosition(getWidth() * 0.3f, 30, Align.bottom);
        primaryButton.setPosition(getWidth() * 0.7f, 30, Align.bottom);
        addActor(content);
        addActor(secondaryButton);
        addActor(primaryButton);
        hide();
    }

    /**
     * The popup's text.
     */
    public static class Content extends Container {
        public SwitchableLabel label = UiFactory.wrappedLabel("", 600, 200);

        Content() {
            super(600, 200);
            addActor(label);
        }

        public void setText(String text) {
            label.setText(text);
        }

        public void reset() {
            label.setText("");
        }
    }
}
