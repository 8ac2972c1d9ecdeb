package com.bradario.dungeon.tutorial.steps;

import com.bradario.dungeon.debug.Behavior;
import com.bradario.dungeon.debug.GameCore;
import com.bradario.dungeon.debug.GameObject;
import com.bradario.dungeon.entity.component.ItemPickup;
import com.bradario.dungeon.entity.components.LootBehavior;
import com.bradario.dungeon.game.GameManager;
import com.bradario.dungeon.hero.Equipment;
import com.bradario.dungeon.hero.Item;
import com.bradario.dungeon.lang.Translator;
import com.bradario.dungeon.tutorial.TutorialScreen;
import com.bradario.dungeon.tutorial.UnitArrow;

/**
 * After the first enemy dies: a gun drops beside the hero with an arrow over it; once the hero
 * picks it up it is in his weapon slot and the level's waves begin (the screen turns active).
 */
public class LootStep extends Behavior {
    private final TutorialScreen screen;
    private GameObject gun;
    private Item item;
    private UnitArrow hint;

    public LootStep(TutorialScreen screen) {
        this.screen = screen;
    }

    public void start() {
        gun = screen.spawnGunUnit();
        // The item is read now, while the pickup still holds it.
        item = gun.getBehavior(ItemPickup.class).getItem();
        hint = new UnitArrow(gun);
        GameCore.instance.stageBack.addActor(hint);
        screen.dialog.clear();
        screen.dialog.typeText(Translator.translate("tutorial_step_loot"));
    }

    @Override
    public void update(float delta) {
        // The gun counts as picked up once it is being removed or has lost its LootBehavior.
        // Clearing gun first makes this block run only once.
        if (gun != null && (gun.isRemoving() || gun.getBehavior(LootBehavior.class) == null)) {
            gun = null;
            // Equips the item read at start, because the gun's behaviours may already be gone by
            // now.
            GameManager.getInstance().equipItem(Equipment.weaponSlot, item);
            hint.remove();
            screen.arrow.remove();
            screen.dialog.hide();
            screen.active = true;
        }
    }
}
