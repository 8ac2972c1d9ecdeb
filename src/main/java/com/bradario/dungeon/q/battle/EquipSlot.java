/*
 * Shows one equipment cell of the battle window as a 100 by 100 box holding the item's icon and an
 * ammo label. The constructor's index picks the slot kind, and update redraws the cell from the
 * given equipment and ammo count.
 */
package com.bradario.dungeon.q.battle;

import com.badlogic.gdx.utils.Align;
import com.bradario.dungeon.hero.Equipment;
import com.bradario.dungeon.hero.Item;
import com.bradario.dungeon.pooling.Container;
import com.bradario.dungeon.pooling.SpriteImage;
import com.bradario.dungeon.pooling.SwitchableLabel;
import com.bradario.dungeon.scene.ui.factory.UiFactory;

/**
 * One of the three equipment cells of the battle window (weapon, second weapon, pet): the item's
 * icon, and on a weapon the ammo left.
 */
public class EquipSlot extends Container {
    private static final String[] SLOTS = {Equipment.weaponSlot, Equipment.secondWeaponSlot, Equipment.petSlot};
    public final String slot;
    private final SpriteImage icon = new SpriteImage();
    private final SwitchableLabel ammo = UiFactory.createLabel("");

    public EquipSlot(int index) {
        super(100, 100);
        // Index 0 is the weapon, 1 the second weapon and 2 the pet; any other index throws
        // ArrayIndexOutOfBoundsException.
        slot = SLOTS[index];
        addActor(UiFactory.createBox(getWidth(), getHeight()));
        addActor(icon);
        ammo.setPosition(getWidth() - 8, 6, Align.bottomRight);
        addActor(ammo);
    }

    public void update(Equipment equipment, int ammoCount) {
        Item item = equipment.getItem(slot);
        icon.setVisible(item != null);
        if (item != null) {
            icon.withRegion(item.getIconName());
            icon.setPosition(getHalfWidth(), getHalfHeight(), Align.center);
        }
        // The count shows only when the item's type is the weapon slot kind; an empty cell or any
        // other item clears the label.
        ammo.setText(item != null && item.isWeapon() ? String.valueOf(ammoCount) : "");
    }
}
