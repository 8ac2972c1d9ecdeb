/*
 * Shows a skill in the bonus frame: its sprite, or an empty icon when there is no skill, with its
 * translated name at the bottom. A hidden green "+n" label in the top-right corner is shown by
 * showDelta. setSkill rebuilds the children each time, reusing the frame and both labels.
 */
package com.bradario.dungeon.ui.widget;

import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.utils.Align;
import com.bradario.dungeon.hero.SkillBase;
import com.bradario.dungeon.scene.ui.factory.UiFactory;
import com.bradario.dungeon.lang.Translator;
import com.bradario.dungeon.pooling.SpriteImage;
import com.bradario.dungeon.pooling.SwitchableLabel;

public class SkillWidget extends BonusWidget {
    private SwitchableLabel name = UiFactory.createLabel("count");
    private SwitchableLabel deltaLabel = UiFactory.createLabel("count");

    public SkillWidget(SkillBase skillBase) {
        super(173, 173);

        setSkill(skillBase);
    }

    public SkillWidget setSkill(SkillBase s) {
        // clear() removes every child, including the frame icon, and also this widget's actions
        // and listeners. The frame is added back first so it stays beneath the others.
        clear();

        icon.setPosition(getHalfWidth(), getHalfHeight(), Align.center);
        addActor(icon);

        // A null skill gets the empty icon and the "no skill" name instead of a sprite.
        Actor cnt = s != null ? new SpriteImage(s.getSpriteName()) : UiFactory.createEmptyIcon();
        cnt.setPosition(getHalfWidth(), getHalfHeight(), Align.center);
        addActor(cnt);

        name.setAlignment(Align.bottom);
        name.setText(s != null ? Translator.translate(s.getName()) : "no skill");
        name.setPosition(getHalfWidth(), 5, Align.bottom);
        addActor(name);

        deltaLabel.setAlignment(Align.topRight);
        deltaLabel.setPosition(getWidth(), getHeight(), Align.topRight);
        deltaLabel.setColor(Color.GREEN);
        // Each setSkill hides the delta again, so showDelta has to be called after it.
        deltaLabel.setVisible(false);
        addActor(deltaLabel);

        return this;
    }

    public SkillWidget showDelta(int delta) {
        deltaLabel.setText("+" + delta);
        // Moves the label 10 in from the right edge, while setSkill places it flush against the
        // edge.
        deltaLabel.setPosition(getWidth() - 10, getHeight(), Align.topRight);
        deltaLabel.setVisible(true);
        return this;
    }
}
