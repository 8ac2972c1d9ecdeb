package com.bradario.dungeon.ui.elements.controls;

import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.badlogic.gdx.scenes.scene2d.ui.Table;
import com.bradario.dungeon.debug.LabelStyles;

/** Table of two columns: a stat's name and its text. */
public class StatPanel extends Table {
    public void addRow(String name, String text) {
        // Both columns are left-aligned, and the name cell has 5 units of padding on each side.
        add(new Label(name, LabelStyles.outline25Style)).left().pad(5);
        // row() ends the row, so each call adds exactly one stat line.
        add(new Label(text, LabelStyles.outline25Style)).left().row();
    }
}
