/*
 * Window that shows one skill: a translated title, an ItemSlot with the skill's icon, and wrapped
 * stats text framed by two thin horizontal lines. Upgrade and sell buttons are shown only in debug
 * mode. setItem stores the skill and a read-only flag, refreshes and then shows the window. Both
 * click listeners call refresh after they change the skill, so the text follows its new state. The
 * window starts hidden.
 */
package com.bradario.dungeon.ui.upgrade;

import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.badlogic.gdx.utils.Align;
import com.bradario.dungeon.debug.GameCore;
import com.bradario.dungeon.debug.LabelStyles;
import com.bradario.dungeon.hero.SkillBase;
import com.bradario.dungeon.lang.Translator;
import com.bradario.dungeon.game.ui.BaseWindow;
import com.bradario.dungeon.pooling.CaptionedImage;
import com.bradario.dungeon.pooling.SpriteImage;

public class UpgradePanel extends BaseWindow {
    private CaptionedImage upgradeButton = new CaptionedImage("upgrade_btn", LabelStyles.outline25Style, "up");
    private CaptionedImage sellButton = new CaptionedImage("sell_btn", LabelStyles.outline25Style, "down");
    /**
     * When true, refresh shows the current stats instead of the upgrade preview.
     */
    boolean readOnly;
    protected Label name = new Label("Name", LabelStyles.outline25Style);
    /**
     * The slot starts empty and receives the skill on each refresh.
     */
    protected ItemSlot slot = new ItemSlot(null);
    public Label statsLabel = new Label("stats", LabelStyles.outline25Style);
    protected SkillBase item;

    public UpgradePanel() {
        super(600, 520);

        name.setAlignment(Align.center);
        name.setPosition(titleBar.getX(Align.center), titleBar.getY(Align.center), Align.center);


        // The slot's top edge is 20 units below the name label's bottom edge.
        slot.setPosition(name.getX(Align.center), name.getY() - 20, Align.top);


        statsLabel.setAlignment(Align.center);
        statsLabel.setWrap(true);
        statsLabel.setSize(getWidth() - 40, 150);
        // The stats area starts 40 units below the slot and is 20 units narrower than the window
        // on each side.
        statsLabel.setPosition(name.getX(Align.center), slot.getY() - 40, Align.top);

        // This 3-unit-tall line, together with the one below, marks the top and bottom edges of
        // the stats area.
        Actor topLine = new SpriteImage("white_quad", 1, 1, 1, 1, getWidth() - 50, 3);
        topLine.setPosition(statsLabel.getX(Align.center), statsLabel.getY(Align.top), Align.top);

        Actor bottomLine = new SpriteImage("white_quad", 1, 1, 1, 1, getWidth() - 50, 3);
        bottomLine.setPosition(statsLabel.getX(Align.center), statsLabel.getY(), Align.bottom);

        addActor(name);
        addActor(slot);
        addActor(statsLabel);
        addActor(topLine);
        addActor(bottomLine);
        addActor(upgradeButton);
        addActor(sellButton);


        upgradeButton.addListener(new UpgradeClickListener(this));

        // Moves the sell button right by the upgrade button's width from where it was created.
        sellButton.moveBy(upgradeButton.getWidth(), 0);
        sellButton.addListener(new SellClickListener(this));

        hide();
    }

    public void setItem(SkillBase item, boolean readOnly) {
        this.item = item;
        this.readOnly = readOnly;
        // Refreshing before showing means the window appears with the current skill's content.
        refresh();
        super.show();
    }

    @Override
    public void refresh() {
        // With no item, nothing is updated, so the previous texts stay.
        if (hasItem()) {
            String name = item.getNameKey();
            // Falls back to the skill's display name when the key has no translation.
            name = Translator.hasKey(name) ? Translator.translate(name) : item.getDisplayName();

            this.name.setText(name);
            slot.setItem(item);
            // A skill at max level, or a read-only view, gets white stats text; otherwise the text
            // is the green upgrade preview.
            if (item.isMaxLevel() || readOnly) {
                statsLabel.setColor(Color.WHITE);
                statsLabel.setText(item.getStatsText());
            } else {
                statsLabel.setColor(Color.GREEN);
                statsLabel.setText(item.getUpgradeText());
            }
            // Button visibility is re-read from GameCore.debugMode on each refresh.
            upgradeButton.setVisible(GameCore.debugMode);
            sellButton.setVisible(GameCore.debugMode);
        }
    }

    public boolean hasItem() {
        return item != null;
    }

}
