package com.bradario.dungeon.q.battle;

import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;

/**
 * The battle button: hands the hero's state on and enters the level.
 */
class SkillClickListener extends ClickListener {
    final BattleWidget widget;

    SkillClickListener(BattleWidget widget) {
        this.widget = widget;
    }

    @Override
    public void clicked(InputEvent event, float x, float y) {
        widget.onFlee();
    }
}
