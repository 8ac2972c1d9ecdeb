/*
 * Sort control: a button-sized backdrop overlaid with a label reading the translated sort_by text,
 * a dash and an item name, wrapped in a padded container.
 */
package com.bradario.dungeon.ui.merge;

import com.badlogic.gdx.scenes.scene2d.Touchable;
import com.badlogic.gdx.scenes.scene2d.ui.Table;
import com.badlogic.gdx.utils.Align;
import com.bradario.dungeon.lang.Translator;
import com.bradario.dungeon.pooling.Container;
import com.bradario.dungeon.pooling.SwitchableLabel;
import com.bradario.dungeon.scene.ui.factory.UiFactory;
import com.bradario.dungeon.ui.view.ActorPair;

public class SortPanel extends Container {
    public SwitchableLabel sortLabel = UiFactory.label("helmet");
    private Table table = new Table();
    public ActorPair sortButton;

    public SortPanel() {
        // The label ignores touches, so hits go past it to the button under it.
        sortLabel.setTouchable(Touchable.disabled);
        sortLabel.setAlignment(Align.center);
        sortButton = UiFactory.overlay(UiFactory.buttonBackground(250, 80), sortLabel);
        table.add(sortButton).padLeft(10);
        table.pack();
        table.setPosition(getWidth() / 2, getHeight() / 2, Align.center);
        addActor(table);
        // The panel grows to the packed table plus 10 and the table is re-centered; a 260 by 80
        // table gives a 270 by 90 panel with the table at 5,5.
        setSize(table.getWidth() + 10, table.getHeight() + 10);
        table.setPosition(getWidth() / 2, getHeight() / 2, Align.center);
    }

    public void setSortMode(String itemName) {
        sortLabel.setText(Translator.translate("sort_by") + "-" + itemName);
    }
}
