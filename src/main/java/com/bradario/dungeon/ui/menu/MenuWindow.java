package com.bradario.dungeon.ui.menu;

import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.ui.ScrollPane;
import com.badlogic.gdx.scenes.scene2d.ui.Table;
import com.badlogic.gdx.utils.Align;
import com.bradario.dungeon.game.ui.BaseWindow;
import com.bradario.dungeon.lang.Translator;
import com.bradario.dungeon.pooling.GameStage;
import com.bradario.dungeon.scene.ui.factory.UiFactory;

/**
 * The window that the menu's panels show their rows in: a title and a scrolling table. It starts
 * hidden, in the middle of the screen.
 */
public class MenuWindow extends BaseWindow {
    public Table content = new Table();

    public MenuWindow(String titleKey) {
        super(760, 700);
        setTitle(Translator.translate(titleKey));
        // When there are fewer rows than fit, they start at the top of the scroll area instead of
        // centred in it.
        content.align(Align.top);
        ScrollPane pane = new ScrollPane(content);
        // This leaves a margin of 20 at the sides and bottom and 90 at the top for the title: 720
        // by 590 inside a 760 by 700 window.
        pane.setSize(getWidth() - 40, getHeight() - 110);
        pane.setPosition(20, 20);
        addActor(pane);
        setPosition(GameStage.centerX, GameStage.centerY, Align.center);
        hide();
    }

    /** Adds a row of texts, or of actors (buttons), to the table. */
    public void row(Object... cells) {
        for (Object cell : cells) {
            // Actors go in as they are; anything else becomes a label from its string form. Cells
            // get 5 units of padding top and bottom and 15 at the sides.
            content.add(cell instanceof Actor ? (Actor) cell : UiFactory.createLabel(String.valueOf(cell))).pad(5, 15, 5, 15);
        }
        content.row();
    }
}
