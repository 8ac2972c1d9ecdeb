/*
 * Builds a row of three yellow labels (minus, value and plus) that change a float by a fixed step
 * on each click and redraw the value. Each constructor passes its arguments on to the
 * four-argument one. That constructor sets the fields, renders the label text, lays out the row
 * and attaches default click handlers to the minus and plus labels.
 */
package com.bradario.dungeon.debug;

import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.scenes.scene2d.EventListener;
import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.badlogic.gdx.scenes.scene2d.ui.Table;

/**
 * This is simple counter.
 */
public class Counter extends Table {
    private Label.LabelStyle style = LabelStyles.outline20Style;

    /**
     * Changing this directly does not refresh the label; only increment and decrement redraw it.
     */
    public float value = 0;
    /**
     * The scale listeners change this directly. A step of 0 makes increment and decrement leave
     * the value unchanged.
     */
    public float step = 0;
    private String suffix = "";

    /**
     * The constructor replaces this placeholder text through updateLabel.
     */
    private Label valueLabel = new Label("1000B", style);
    private Label plusLabel = new Label(" + ", style);
    private Label minusLabel = new Label(" - ", style);

    /**
     * When true, the label shows only the suffix, which makes the counter a captioned button.
     */
    private boolean plainText = false;

    public Counter(String suffix) {
        // Value and step are 0 in plain-text mode, so only the suffix appears.
        this(0, 0, suffix, true);
    }

    private void updateLabel() {
        // Appending a float prints a decimal, so value 5 with suffix "x" shows "5.0x".
        String text = plainText ? suffix : value + suffix;
        valueLabel.setText(text);
    }

    /**
     * Clearing first removes the default DecrementListener, so the given listener replaces it
     * instead of running alongside it.
     */
    public void setDecrementListener(EventListener listener) {
        minusLabel.clearListeners();
        minusLabel.addListener(listener);
    }

    /**
     * Listeners added to the counter go to the value label, so only a click on that label fires
     * them, not a click elsewhere in the row.
     */
    @Override
    public boolean addListener(EventListener listener) {
        return valueLabel.addListener(listener);
    }

    public void setIncrementListener(EventListener listener) {
        plusLabel.clearListeners();
        plusLabel.addListener(listener);
    }

    public void decrement() {
        value -= step;
        updateLabel();
    }

    public void increment() {
        value += step;
        updateLabel();
    }

    public Counter(float value, float step, String suffix) {
        this(value, step, suffix, false);
    }

    public Counter(float value, float step, String suffix, boolean plainText) {
        this.value = value;
        this.step = step;
        this.suffix = suffix;
        this.plainText = plainText;
        updateLabel();
        add(minusLabel).pad(15);
        add(valueLabel).pad(15);
        add(plusLabel).pad(15);

        minusLabel.addListener(new DecrementListener(this));
        plusLabel.addListener(new IncrementListener(this));

        valueLabel.setColor(Color.YELLOW);
        plusLabel.setColor(Color.YELLOW);
        minusLabel.setColor(Color.YELLOW);
    }

    public float getValue() {
        return value;
    }
}
