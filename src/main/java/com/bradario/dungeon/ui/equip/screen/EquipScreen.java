package com.bradario.dungeon.ui.equip.screen;

import com.badlogic.gdx.utils.Align;
import com.badlogic.gdx.utils.ObjectMap;
import com.bradario.dungeon.hero.Equipment;
import com.bradario.dungeon.lang.Translator;
import com.bradario.dungeon.pooling.CaptionedImage;
import com.bradario.dungeon.pooling.Container;
import com.bradario.dungeon.scene.ui.factory.UiFactory;
import com.bradario.dungeon.ui.equip.slots.view.SlotView;

/**
 * The equipment page's layout: a grid of slot views, two per row, keyed by slot, and a footer
 * with the back button and the upgrade button. The tutorial reaches its parts as
 * content/grid, slotGrid/cellHolder and footer, all of them this page.
 */
public class EquipScreen extends Container {
    /**
     * These are aliases, not separate actors: every one of these names is this page.
     */
    public final EquipScreen content = this, grid = this, slotGrid = this, cellHolder = this, footer = this;
    public ObjectMap<String, SlotView> slots = new ObjectMap<>();
    /**
     * The same map as slots, under the name the tutorial uses.
     */
    public ObjectMap<String, SlotView> cells = slots;
    public CaptionedImage backButton = UiFactory.createButton(Translator.translate("back"));
    public CaptionedImage upgradeButton = UiFactory.createButton(Translator.translate("upgrade"));

    public EquipScreen() {
        super(480, 640);
        for (int i = 0; i < Equipment.allSlots.length; i++) {
            SlotView view = new SlotView();
            // Even indexes go in the left column, at the centre minus 130. Odd indexes go in the
            // right column, at the centre plus 10. Each pair starts a row 130 lower. Index 3 gives
            // x = 240 + 10 = 250 and y = 640 - 260 = 380.
            view.setPosition(getHalfWidth() + (i % 2 == 0 ? -130 : 10), getHeight() - 130 * (i / 2 + 1));
            slots.put(Equipment.allSlots[i], view);
            addActor(view);
        }
        // Back and upgrade sit on the bottom edge at a quarter and three quarters of the width,
        // which is 120 and 360.
        backButton.setPosition(getWidth() * 0.25f, 0, Align.bottom);
        upgradeButton.setPosition(getWidth() * 0.75f, 0, Align.bottom);
        addActor(backButton);
        addActor(upgradeButton);
    }
}
