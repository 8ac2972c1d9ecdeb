package com.bradario.dungeon.ui.elements.controls;

import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.utils.Align;
import com.bradario.dungeon.pooling.SwitchableLabel;
import com.bradario.dungeon.scene.ui.factory.UiFactory;
import com.bradario.dungeon.ui.view.ScrollList;

/**
 * The list of items that ItemPanel offers for one slot, with the item's details (slot) and the
 * swap comparison (swapPanel) shown over it. After construction, added actors become list cells.
 */
public class Equipment extends ScrollList {
    public SwitchableLabel title = UiFactory.createTitleLabel("");
    public ItemSlot slot = new ItemSlot();
    public SwapPanel swapPanel = new SwapPanel();
    private boolean built;

    public Equipment() {
        super(480, 640, 190);
        // The background goes in at index 0 so it draws behind every part added after it.
        addActorAt(0, UiFactory.createPanel(getWidth(), getHeight()));
        title.setPosition(getHalfWidth(), getHeight(), Align.top);
        addActor(title);
        addActor(slot);
        addActor(swapPanel);
        // From here on addActor puts actors into the scroll list. The fixed parts above must be
        // added before this line.
        built = true;
        hide();
    }

    @Override
    public void addActor(Actor actor) {
        if (built) {
            addItem(actor);
        } else {
            super.addActor(actor);
        }
    }

    @Override
    public void clear() {
        // Only the list's items go. The background, title, slot and swap panel stay.
        clearItems();
    }

    public void show(String title, String emptyText) {
        this.title.setText(title);
        setEmptyText(emptyText);
        // Brings the list above the other actors in its parent, including the upgrade window added
        // after it.
        toFront();
    }
}
