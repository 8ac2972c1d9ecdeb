package com.bradario.dungeon.ui.menu;

import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;
import com.badlogic.gdx.utils.ObjectMap;
import com.bradario.dungeon.game.GameManager;
import com.bradario.dungeon.hero.Hero;
import com.bradario.dungeon.hero.Skill;
import com.bradario.dungeon.lang.Translator;
import com.bradario.dungeon.pooling.CaptionedImage;
import com.bradario.dungeon.scene.ui.factory.UiFactory;

/**
 * Passive abilities: each skill of the hero's tree with its level; raising one costs the tree's
 * next price in hash.
 */
public class SkillPanel {
    public MenuWindow view = new MenuWindow("passive_abilities");

    public void init() {
        view.setClosable(true);
    }

    public void open() {
        final Hero hero = GameManager.getInstance().getInventory();
        view.content.clear();
        view.row(Translator.translate("upgrade") + ": " + hero.skillTree.getNextCost() + " hash");
        for (final ObjectMap.Entry<String, Skill> s : hero.skillTree.getSkills()) {
            // The map's iterator reuses one entry, so the listener keeps its own copy of the key.
            final String key = s.key;
            CaptionedImage up = UiFactory.createButton("+");
            up.setEnabled(!s.value.isMaxLevel() && GameManager.getInstance().hasHashes(hero.skillTree.getNextCost()));
            up.addListener(new ClickListener() {
                @Override
                public void clicked(InputEvent event, float x, float y) {
                    if (GameManager.getInstance().trySpendHashes(hero.skillTree.getNextCost())) {
                        hero.skillTree.addLevel();
                        hero.addSkill(key);
                    }
                    open();
                }
            });
            view.row(s.value.getDisplayName(), s.value.getLevelText(), up);
        }
        view.show();
    }
}
