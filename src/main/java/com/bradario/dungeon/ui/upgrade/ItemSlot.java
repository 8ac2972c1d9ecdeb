/*
 * Builds a slot widget that stacks a skill icon on a background sprite, with a box under it
 * holding a text label, all inside a frame box sized to the whole slot. The constructor lays out
 * the children from the bottom up and then passes the skill to setItem. setItem swaps the icon
 * region, lines it up with the background through UiFactory.align and calls refresh to copy the
 * skill's label text. setColor tints the icon, background and label together.
 */
package com.bradario.dungeon.ui.upgrade;

import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.badlogic.gdx.utils.Align;
import com.bradario.dungeon.debug.LabelStyles;
import com.bradario.dungeon.hero.SkillBase;
import com.bradario.dungeon.pooling.Container;
import com.bradario.dungeon.pooling.SpriteImage;
import com.bradario.dungeon.scene.ui.factory.UiFactory;

public class ItemSlot extends Container {
    protected SpriteImage background = new SpriteImage("ability_slot");
    public SpriteImage icon = new SpriteImage();

    protected SkillBase item;

    protected SpriteImage base;
    protected SpriteImage frame;
    public Label label;

    public ItemSlot(SkillBase item) {
        icon.setName("icon");
        base = UiFactory.createBox(100, 40);
        label = new Label("0/0", LabelStyles.gothic25Style);
        // The height adds the base box below the background, so the frame created next covers both
        // parts.
        setSize(background.getWidth(), background.getHeight() + base.getHeight());

        frame = UiFactory.createBox(getWidth(), getHeight());
        label.setColor(Color.valueOf("CAC0BD"));

        base.setPosition(background.getWidth() / 2, 0, Align.bottom);
        label.setAlignment(Align.center);
        // The label sits on the base box's center, 5 units lower.
        label.setPosition(base.getX(Align.center), base.getY(Align.center) - 5, Align.center);

        // The background's bottom rests on top of the base box.
        background.setPosition(getWidth() / 2, base.getHeight(), Align.bottom);


        // The order of addActor sets the draw order: the frame is drawn first and the label last,
        // on top.
        addActor(frame);
        addActor(background);
        addActor(icon);
        addActor(base);
        addActor(label);

        // With a null item, setItem returns early, so the icon stays empty and the label keeps
        // "0/0".
        setItem(item);
    }

    public void setItem(SkillBase item) {
        this.item = item;
        if (this.item == null)
            return;
        icon.withRegion(item.getSpriteName());
        UiFactory.align(icon, background);

        refresh();
    }

    /**
     * Needs an item to have been set, because the text comes straight from it.
     */
    public void refresh() {
        label.setText(item.getLabelText());
    }

    public SkillBase getItem() {
        return item;
    }

    /**
     * The base and frame boxes keep their own color.
     */
    @Override
    public void setColor(Color color) {
        super.setColor(color);
        icon.setColor(color);
        background.setColor(color);
        label.setColor(color);
    }
}
