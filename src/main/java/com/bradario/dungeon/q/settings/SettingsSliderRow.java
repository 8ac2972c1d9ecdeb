/*
 * Lays out a 100-tall row with a text label at its left and a horizontal slider at its right.
 * Callers read and write the value and attach change listeners through the row, which forwards
 * each one to the slider.
 */
package com.bradario.dungeon.q.settings;

import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.badlogic.gdx.scenes.scene2d.ui.Slider;
import com.badlogic.gdx.scenes.scene2d.utils.ChangeListener;
import com.badlogic.gdx.scenes.scene2d.utils.NinePatchDrawable;
import com.badlogic.gdx.utils.Align;
import com.bradario.dungeon.debug.Assets;
import com.bradario.dungeon.debug.LabelStyles;
import com.bradario.dungeon.pooling.Container;
import com.bradario.dungeon.util.GameUtils;

/**
 * Graphic representation of some setting. Contains a Slider and a label.
 */
public class SettingsSliderRow extends Container {
    /**
     * Each row builds its own style from two nine-patch regions, one as the slider background and
     * one as its knob.
     */
    private Slider.SliderStyle sliderStyle = new Slider.SliderStyle(
            new NinePatchDrawable(
                    GameUtils.createNinePatch(
                            Assets.findRegion("gui_back"), 20, 20, 20, 20, 40, 40)
            )
            , new NinePatchDrawable(
            GameUtils.createNinePatch(
                    Assets.findRegion("cell_round"), 20, 20, 20, 20, 40, 90)
    ));
    private Slider slider;
    private Label label;

    public SettingsSliderRow(String text, float w, float min, float max, float step) {
        super(w, 100);
        setName(text);
        slider = new Slider(min, max, step, false, sliderStyle);
        addActor(slider);
        // Doubles the slider's preferred width and keeps its height.
        slider.setSize(slider.getWidth() * 2, slider.getHeight());
        // Anchors the slider's right edge and vertical centre to the row's right and middle, as
        // the label below does with the left edge.
        slider.setPosition(getX(Align.right), getY(Align.center), Align.right);

        label = new Label(text, LabelStyles.outline25Style);
        this.addActor(label);
        label.setPosition(getX(Align.left), getY(Align.center), Align.left);
    }

    public void addChangeListener(ChangeListener listener) {
        this.slider.addListener(listener);
    }

    public float getValue() {
        return slider.getValue();
    }

    public void setValue(float v) {
        slider.setValue(v);
    }
}
