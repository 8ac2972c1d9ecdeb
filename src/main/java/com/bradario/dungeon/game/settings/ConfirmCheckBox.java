/*
 * Keeps the ticked state in one field and shows it only through the visibility of a tick image
 * laid over the box; isChecked and getState read that same field.
 */
package com.bradario.dungeon.game.settings;

import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.Touchable;
import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;
import com.badlogic.gdx.utils.Align;
import com.bradario.dungeon.debug.LabelStyles;
import com.bradario.dungeon.pooling.Container;
import com.bradario.dungeon.pooling.SpriteImage;

/**
 * A box and its text; a click anywhere on it ticks or unticks the box before the listeners added
 * with addClickListener hear of it. It starts unticked.
 */
public class ConfirmCheckBox extends Container {
    private final SpriteImage box = new SpriteImage("checkbox_off");
    private final SpriteImage tick = new SpriteImage("checkbox_on");
    private final Label label;
    private boolean checked = false;

    public ConfirmCheckBox(float width, float height, String text) {
        super(width, height);
        box.setPosition(0, height / 2, Align.left);
        // Centred on the box's centre point, so the tick covers the box whatever their sizes.
        tick.setPosition(box.getX(Align.center), box.getY(Align.center), Align.center);
        tick.setVisible(false);
        label = new Label(text, LabelStyles.outline25Style);
        label.setWrap(true);
        label.setAlignment(Align.left);
        // The label gets the width left after the box and a 20-unit gap; for example, a 400-wide
        // control with a 60-wide box leaves 320 for the wrapped text.
        label.setSize(width - box.getWidth() - 20, height);
        label.setPosition(box.getX(Align.right) + 20, height / 2, Align.left);
        // With the children untouchable, hits anywhere inside fall to the container itself, so its
        // listener sees every click on box, tick or text.
        box.setTouchable(Touchable.disabled);
        tick.setTouchable(Touchable.disabled);
        label.setTouchable(Touchable.disabled);
        addActor(box);
        addActor(tick);
        addActor(label);
        addListener(new ClickListener() {
            @Override
            public void clicked(InputEvent event, float x, float y) {
                setChecked(!checked);
            }
        });
    }

    public void setChecked(boolean checked) {
        this.checked = checked;
        tick.setVisible(checked);
    }

    public boolean isChecked() {
        return checked;
    }

    public boolean getState() {
        return checked;
    }

    public void addClickListener(ClickListener listener) {
        addListener(listener);
    }
}
