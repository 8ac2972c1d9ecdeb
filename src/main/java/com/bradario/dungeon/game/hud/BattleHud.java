package com.bradario.dungeon.game.hud;

import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.Touchable;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;
import com.badlogic.gdx.utils.Align;
import com.bradario.dungeon.entity.EntityFactory;
import com.bradario.dungeon.game.GameManager;
import com.bradario.dungeon.hero.ActiveSkill;
import com.bradario.dungeon.hero.Equipment;
import com.bradario.dungeon.hero.Item;
import com.bradario.dungeon.pooling.Container;
import com.bradario.dungeon.pooling.GameStage;
import com.bradario.dungeon.pooling.SpriteImage;
import com.bradario.dungeon.scene.ui.factory.UiFactory;
import com.bradario.dungeon.tutorial.Tutorial;

/**
 * The HUD of a level: the top panel with the stats plate under it, and the controls with the
 * action button (the active skill) in the bottom-right corner. The last one built is the instance.
 */
public class BattleHud extends Container {
    public static BattleHud instance;

    public Container topPanel = new Container(400, 90);
    public StatsPanel statsPanel = new StatsPanel();
    public Controls controls = new Controls();

    public BattleHud() {
        super(GameStage.worldWidth, GameStage.worldHeight);
        instance = this;
        // Empty parts of the HUD let touches through to the level.
        setTouchable(Touchable.childrenOnly);
        topPanel.addActor(UiFactory.createPanel(topPanel.getWidth(), topPanel.getHeight()));
        topPanel.setPosition(getHalfWidth(), getHeight() - 10, Align.top);
        statsPanel.setPosition(topPanel.getX(Align.center), topPanel.getY(Align.bottom) - 10, Align.top);
        controls.setPosition(getWidth() - 30, 30, Align.bottomRight);
        addActor(topPanel);
        addActor(statsPanel);
        addActor(controls);
        Tutorial.showStepFive(this);
    }

    public static class Controls extends Container {
        public SpriteImage actionButton = new SpriteImage("atk_btn");

        Controls() {
            setSizeFrom(actionButton);
            addActor(actionButton);
            // The action button casts the active skill that the equipped amulet grants (its tag).
            actionButton.addListener(new ClickListener() {
                @Override
                public void clicked(InputEvent event, float x, float y) {
                    Item amulet = GameManager.getInstance().getInventory().getItem(Equipment.amuletSlot);
                    if (amulet != null && amulet.getTag() != null) EntityFactory.createSpell(ActiveSkill.create(amulet.getTag()));
                }
            });
        }
    }
}
