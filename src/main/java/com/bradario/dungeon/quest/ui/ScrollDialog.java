/*
 * A 1000 by 720 window whose public content table scrolls vertically inside a scroll pane, next to
 * a reset button. showPage opens it as an overlay, scrolls back to the top and titles it with the
 * translated quest type, and hide closes that overlay again.
 */
package com.bradario.dungeon.quest.ui;

import com.badlogic.gdx.scenes.scene2d.ui.ScrollPane;
import com.badlogic.gdx.scenes.scene2d.ui.Table;
import com.badlogic.gdx.utils.Align;
import com.bradario.dungeon.game.overlay.OverlayManager;
import com.bradario.dungeon.game.ui.BaseWindow;
import com.bradario.dungeon.scene.ui.factory.UiFactory;
import com.bradario.dungeon.lang.Translator;
import com.bradario.dungeon.pooling.CaptionedImage;
import com.bradario.dungeon.quest.model.QuestType;

public class ScrollDialog extends BaseWindow {

    public Table content = new Table();
    private ScrollPane scrollPane = new ScrollPane(content);
    public CaptionedImage resetButton = UiFactory.createButton("reset");

    public ScrollDialog() {
        super(1000, 720);

        content.align(Align.top);

        background.setPosition(getHalfWidth(), getHalfHeight() - 35, Align.center);

        // The pane is 20 narrower and 80 shorter than the background, and is centred 20 below the
        // background's centre.
        scrollPane.setSize(background.getWidth() - 20, background.getHeight() - 80);
        scrollPane.getStyle().vScrollKnob = UiFactory.createKnob(40, 40);

        scrollPane.setPosition(getHalfWidth(), background.getY(Align.center) - 20, Align.center);
        addActor(scrollPane);
        addActor(resetButton);

        setupLayout();

        // Raised after the scroll pane and reset button are added so the frame draws over them.
        frame.toFront();
        // Calls the base hide, so building the dialog does not reach OverlayManager.close for an
        // overlay that was never opened.
        super.hide();
    }

    public void showPage(QuestType qt) {
        OverlayManager.open(this);
        scrollPane.setScrollY(0);
        setTitle(Translator.translate(qt.toString()));
        super.show();
    }

    @Override
    public void hide() {
        OverlayManager.close();
        super.hide();
    }
}
