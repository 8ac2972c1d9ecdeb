/*
 * A 600×450 window that lists rewards in a scroll pane, four per row, with a confirm button at the
 * bottom. A "talant" reward is drawn as a `SkillWidget` for the current hero's skill, showing a +1
 * delta; any other reward is drawn as a `RewardView`. `show` rebuilds the table before the window
 * opens.
 */
package com.bradario.dungeon.ui.reward;

import com.badlogic.gdx.scenes.scene2d.ui.ScrollPane;
import com.badlogic.gdx.scenes.scene2d.ui.Table;
import com.badlogic.gdx.utils.Align;
import com.badlogic.gdx.utils.Array;
import com.bradario.dungeon.debug.LabelStyles;
import com.bradario.dungeon.game.GameManager;
import com.bradario.dungeon.hero.Skill;
import com.bradario.dungeon.lang.Translator;
import com.bradario.dungeon.game.ui.BaseWindow;
import com.bradario.dungeon.pooling.CaptionedImage;
import com.bradario.dungeon.ui.widget.SkillWidget;
import cards.core.data.RewardData;
import shared.rewards.model.view.RewardView;

public class RewardDialog extends BaseWindow {

    /**
     * Unlike the title, this caption is a fixed string and does not go through `Translator`.
     */
    public CaptionedImage button = new CaptionedImage("upgrade_btn", LabelStyles.outline25Style, "好的");

    public Table table;
    public ScrollPane scrollPane;


    public RewardDialog() {
        super(600, 450);
        table = new Table();
        titleLabel.setText(Translator.translate("daily_you_get_reward"));
        closeButton.setVisible(false);
        button.setPosition(getHalfWidth(), 20, Align.bottom);
        addActor(button);
        table.align(Align.center);

        scrollPane = new ScrollPane(table);
        // Leaves 20 pixels at each side and 175 pixels of height for the title and button. The top
        // edge sits 60 pixels below the window top.
        scrollPane.setSize(getWidth() - 40, getHeight() - 175);
        scrollPane.setPosition(getHalfWidth(), getHeight() - 60, Align.top);
        addActor(scrollPane);
        // Starts hidden; it is only shown through `show(items)`.
        hide();
    }


    private void fillTable(Array<RewardData> items) {
        table.clear();
        for (RewardData cur : items) addReward(cur);
    }

    public void show(Array<RewardData> items) {
        fillTable(items);
        super.show();
    }

    private void addReward(RewardData data) {
        // Starts a new row whenever the cell count is a multiple of four, including the first
        // reward on an empty table. Example: with four cells already added, the fifth reward
        // begins row two.
        if (table.getCells().size % 4 == 0) {
            table.row();
        }
        // This is a substring match, so any type containing "talant" qualifies. The skill is
        // looked up by `data.id` in the hero's tree, and unlike other rewards it is added without
        // padding.
        if (data.type.contains("talant")) {
            Skill skill = GameManager.getInstance().getHero().skillTree.getSkill(data.id);
            SkillWidget sk = new SkillWidget(skill);
            sk.showDelta(1);
            table.add(sk);
            return;
        }
        table.add(new RewardView(data)).pad(5);
    }
}
