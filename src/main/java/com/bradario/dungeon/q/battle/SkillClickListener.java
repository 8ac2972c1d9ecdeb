package com.bradario.dungeon.q.battle;

import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;

/** The battle window's "battle" button: hands the hero to the level and opens it. */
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
