package com.bradario.dungeon.ui.skills;

import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;
import com.badlogic.gdx.utils.Align;
import com.badlogic.gdx.utils.Array;
import com.bradario.dungeon.game.GameManager;
import com.bradario.dungeon.game.ui.BaseWindow;
import com.bradario.dungeon.hero.Hero;
import com.bradario.dungeon.hero.Skill;
import com.bradario.dungeon.lang.Translator;
import com.bradario.dungeon.pooling.CaptionedImage;
import com.bradario.dungeon.scene.ui.factory.UiFactory;
import com.bradario.dungeon.tutorial.Tutorial;
import com.bradario.dungeon.ui.upgrade.ItemSlot;
import com.bradario.dungeon.ui.upgrade.UpgradePanel;

/**
 * The skill tree's upgrade: the button pays the next level's hashes and raises a random skill that
 * is not at its cap, shown as the reward (rewardItem); tapping it opens the skill's details
 * (UpgradePanel). The menu's skills button opens it (the menu holds it as view), and the tutorial
 * reaches its parts as content and as slot, all this window, and the button also as openButton.
 */
public class SkillsWindow extends BaseWindow {
    /**
     * All three names point at this window, so tutorial code using any of them gets the window
     * itself.
     */
    public final SkillsWindow content = this, slot = this, view = this;
    /**
     * openButton is bound to upgradeButton once, here; reassigning upgradeButton later does not
     * move it.
     */
    public CaptionedImage upgradeButton = UiFactory.createButton(Translator.translate("upgrade")), openButton = upgradeButton;
    /**
     * Empty and hidden until the first successful upgrade.
     */
    public ItemSlot rewardItem = new ItemSlot(null);
    public UpgradePanel details = new UpgradePanel();

    public SkillsWindow() {
        super(600, 520);
        setTitle(Translator.translate("skills"));
        rewardItem.setPosition(getHalfWidth(), getHalfHeight(), Align.center);
        rewardItem.setVisible(false);
        upgradeButton.setPosition(getHalfWidth(), 20, Align.bottom);
        addActor(rewardItem);
        addActor(upgradeButton);
        addActor(details);
        upgradeButton.addListener(new ClickListener() {
            @Override
            public void clicked(InputEvent event, float x, float y) {
                upgrade();
            }
        });
        rewardItem.addListener(new ClickListener() {
            @Override
            public void clicked(InputEvent event, float x, float y) {
                details.setItem(rewardItem.getItem(), true);
            }
        });
        // Starts hidden; open() is what shows it and places the tutorial hint.
        hide();
    }

    public void init() {
        setClosable(true);
    }

    /** Opens the window; at tutorial step 2 its hint stands on the upgrade button. */
    public void open() {
        show();
        Tutorial.showUpgradeHint(this);
    }

    public void upgrade() {
        GameManager game = GameManager.getInstance();
        Hero hero = game.getHero();
        // Candidates are gathered before paying, so nothing is spent when every skill is at its
        // cap.
        Array<String> open = new Array<>();
        for (Skill skill : hero.skillTree.getSkills().values()) {
            if (!skill.isMaxLevel()) open.add(skill.getName());
        }
        // The cost is read before addLevel, so the current next level is what gets paid. A failed
        // spend leaves the tree, the skills and the reward unchanged.
        if (open.isEmpty() || !game.trySpendHashes(hero.skillTree.getNextCost())) return;
        hero.skillTree.addLevel();
        // Picks one uncapped skill at random, with equal chances.
        String id = open.random();
        hero.addSkill(id);
        rewardItem.setItem(hero.skillTree.getSkill(id));
        rewardItem.setVisible(true);
    }
}
