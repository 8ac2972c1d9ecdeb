/*
 * Upgrade window with a scrolling item list under a bar that holds the merge button, the window
 * title and a sort panel. Callers fill it through addItem and setCallback, and refresh only
 * empties the list.
 */
package com.bradario.dungeon.ui.merge;

import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.ui.Table;
import com.bradario.dungeon.lang.Translator;
import com.bradario.dungeon.game.ui.BaseWindow;
import com.bradario.dungeon.pooling.CaptionedImage;
import com.bradario.dungeon.pooling.SpriteImage;
import com.bradario.dungeon.scene.ui.factory.UiFactory;
import com.bradario.dungeon.ui.view.ScrollList;

public class MergeWindow extends BaseWindow {

    public SortPanel sorter = new SortPanel();
    public CaptionedImage clearButton = UiFactory.iconButton("clear");
    public CaptionedImage mergeButton = UiFactory.textButton("merge", 250, 80);
    private ScrollList content;

    public Table leftTable = new Table();
    public Table bottomTable = new Table();

    public MergeWindow(int columns) {
        super(1200, 650);
        setTitle(Translator.translate("upgrade_window_title"));
        content = new ScrollList(6.5f * columns, 550, columns);

        SpriteImage barBackground = UiFactory.panelBackground(content.getWidth(), 100);
        bottomTable.setSize(content.getWidth(), 100);
        bottomTable.addActor(barBackground);
        bottomTable.add(mergeButton).width(270).expandX();
        // The window's own title label is placed in the bar, between the merge button and the
        // sorter.
        bottomTable.add(titleLabel).center().expandX();
        bottomTable.add(sorter).width(270).expandX();

        // Table rows run top to bottom, so this bar sits above the list, both at the list's width.
        leftTable.add(bottomTable).width(content.getWidth());
        leftTable.row();
        leftTable.add(content);
        // Added as a free actor rather than a cell, so the table's layout leaves it alone; moveBy
        // shifts it left by its own width.
        bottomTable.addActor(clearButton);
        clearButton.moveBy(-clearButton.getWidth(), 0);

        // The background and close button are hidden, and the window starts hidden until show.
        background.setVisible(false);
        closeButton.setVisible(false);
        super.hide();
    }

    public void setCallback(ScrollList.SelectionListener callback) {
        content.setListener(callback);
    }

    public void addItem(Actor actor) {
        content.addItem(actor);
    }

    @Override
    public void show() {
        // The empty-list text is translated on every show, not once at build time.
        content.setEmptyText(Translator.translate("no_items"));
        super.show();
    }

    public void refresh() {
        content.clearItems();
    }
}
