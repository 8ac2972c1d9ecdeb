/*
 * Handles the skill button: it reads the hero's amulet slot and, when the amulet there has a tag,
 * creates a spell entity for the active skill with that tag as its id.
 */
package com.bradario.dungeon.q.battle;

import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;
import com.bradario.dungeon.entity.EntityFactory;
import com.bradario.dungeon.game.GameManager;
import com.bradario.dungeon.hero.ActiveSkill;
import com.bradario.dungeon.hero.Equipment;
import com.bradario.dungeon.hero.Item;

/**
 * The skill button: casts the active skill that the equipped amulet grants (its tag).
 */
class SkillClickListener extends ClickListener {
    final BattleWidget widget;

    SkillClickListener(BattleWidget widget) {
        this.widget = widget;
    }

    @Override
    public void clicked(InputEvent event, float x, float y) {
        Item amulet = GameManager.getInstance().getHero().getItem(Equipment.amuletSlot);
        // With no amulet, or an amulet with no tag, the click does nothing.
        if (amulet != null && amulet.getTag() != null) EntityFactory.createSpell(ActiveSkill.create(amulet.getTag()));
    }
}
