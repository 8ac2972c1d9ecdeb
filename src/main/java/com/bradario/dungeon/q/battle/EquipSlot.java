package com.bradario.dungeon.q.battle;

import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.badlogic.gdx.utils.Align;
import com.bradario.dungeon.debug.LabelStyles;
import com.bradario.dungeon.hero.Equipment;
import com.bradario.dungeon.hero.Item;
import com.bradario.dungeon.pooling.Container;

/**
 * One of the battle window's equipment slots: the index'th item the unit has equipped, by name,
 * with the ammo left beside the weapon.
 */
public class EquipSlot extends Container {
    public final int index;
    private final Label label = new Label("", LabelStyles.outline25Style);

    public EquipSlot(int index) {
        this.index = index;
        setSize(200, 60);
        label.setAlignment(Align.right);
        label.setSize(getWidth(), getHeight());
        addActor(label);
    }

    public void update(Equipment equipment, int ammoCount) {
        Item item = index < equipment.getItems().size ? equipment.getItems().values().toArray().get(index) : null;
        if (item == null) {
            label.setText("");
        } else {
            label.setText(item.getName() + (item == equipment.getItem(Equipment.weaponSlot) ? " " + ammoCount : ""));
        }
    }
}
