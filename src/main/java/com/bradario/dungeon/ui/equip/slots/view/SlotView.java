/*
 * A 120 by 120 touch target with a frame hung from its top edge, an item icon and a slot-name
 * label sitting on its bottom edge. The getIcon methods return the frame's centre, which is also
 * where setItem draws the icon.
 */
package com.bradario.dungeon.ui.equip.slots.view;

import com.badlogic.gdx.utils.Align;
import com.bradario.dungeon.hero.Item;
import com.bradario.dungeon.lang.Translator;
import com.bradario.dungeon.pooling.SpriteImage;
import com.bradario.dungeon.pooling.SwitchableLabel;
import com.bradario.dungeon.scene.ui.factory.UiFactory;
import com.bradario.dungeon.ui.widgets.buttons.targets.TouchTarget;

/** One equipment slot: its frame, the icon of the item in it and the slot's name under it. */
public class SlotView extends TouchTarget {
    public SpriteImage frame = new SpriteImage("ability_slot");
    public SpriteImage icon = new SpriteImage();
    public SwitchableLabel label = UiFactory.smallLabel("");

    public SlotView() {
        super(120, 120);
        frame.setPosition(getHalfWidth(), getHeight(), Align.top);
        label.setPosition(getHalfWidth(), 0, Align.bottom);
        addActor(frame);
        addActor(icon);
        addActor(label);
    }

    public void setItem(String slot, Item item) {
        label.setText(Translator.translate(slot));
        // An empty slot (null item) hides the icon but keeps its last region and position, while
        // the label still shows the slot's name.
        icon.setVisible(item != null);
        if (item != null) {
            icon.withRegion(item.getIconName());
            // The icon is centred on the frame rather than on the view, because the frame hangs
            // from the top and the label takes the bottom.
            icon.setPosition(frame.getX(Align.center), frame.getY(Align.center), Align.center);
        }
    }

    public float getIconX() {
        return frame.getX(Align.center);
    }

    public float getIconY() {
        return frame.getY(Align.center);
    }
}
