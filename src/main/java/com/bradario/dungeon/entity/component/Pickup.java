package com.bradario.dungeon.entity.component;

import com.badlogic.gdx.physics.box2d.BodyDef;
import com.bradario.dungeon.debug.SoundManager;
import com.bradario.dungeon.entity.components.physics.BodyComponent;
import com.bradario.dungeon.game.AssetPaths;
import com.bradario.dungeon.physics.BodyBuilder;
import com.bradario.dungeon.world.targeting.Targeting;

/**
 * Loot on the ground: a small body that falls onto the ground where it is dropped; when the hero
 * touches it, it is collected (collect, which each kind writes) and goes.
 */
public abstract class Pickup extends BodyComponent {
    public static short CATEGORY = 32, MASK = 4 | 8;
    private static final float SIZE = 24;

    @Override
    public void onAdd() {
        if (body == null) {
            body = BodyBuilder.create().setBodyType(BodyDef.BodyType.DynamicBody).setBox(SIZE / 2, SIZE / 2)
                    .setFixedRotation(true).setCategoryBits(CATEGORY).setMaskBits(MASK).build();
        }
        owner.setSize(SIZE, SIZE);
        super.onAdd();
    }

    @Override
    public void update(float delta) {
        super.update(delta);
        com.bradario.dungeon.debug.GameObject hero = Targeting.hero();
        if (hero != null && !owner.isRemoving() && owner.overlaps(hero)) {
            collect();
            SoundManager.getInstance().playSound(AssetPaths.collectSound);
            owner.markForRemoval();
        }
    }

    protected abstract void collect();
}
