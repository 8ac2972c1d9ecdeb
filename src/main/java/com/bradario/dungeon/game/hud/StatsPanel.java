/*
 * A 220 by 70 clickable plate with a panel background and the translated stats caption centred on
 * it.
 */
package com.bradario.dungeon.game.hud;

import com.badlogic.gdx.utils.Align;
import com.bradario.dungeon.game.controls.ClickTarget;
import com.bradario.dungeon.lang.Translator;
import com.bradario.dungeon.scene.ui.factory.UiFactory;
import com.bradario.dungeon.pooling.SwitchableLabel;

/**
 * The battle HUD's stats plate under the top panel.
 */
public class StatsPanel extends ClickTarget {
    /**
     * The text is looked up once, when the panel is built.
     */
    public SwitchableLabel label = UiFactory.createLabel(Translator.translate("stats"));

    public StatsPanel() {
        super(220, 70);
        addActor(UiFactory.createPanel(getWidth(), getHeight()));
        // Centred in the plate's own coordinates, since the label is its child.
        label.setPosition(getHalfWidth(), getHalfHeight(), Align.center);
        addActor(label);
    }
}
