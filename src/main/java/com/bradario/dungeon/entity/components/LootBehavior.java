/*
 * Loot lying on the ground. On add it builds a dynamic 24-pixel box body with fixed rotation, only
 * if none exists yet, then lets the base body component attach it. Each frame, after the base
 * update, activated loot that overlaps the hero and is not already being removed calls collect,
 * plays the pickup sound and marks its object for removal. A reset deactivates it again.
 */
package com.bradario.dungeon.entity.components;

import com.badlogic.gdx.physics.box2d.BodyDef;
import com.bradario.dungeon.debug.SoundManager;
import com.bradario.dungeon.debug.GameObject;
import com.bradario.dungeon.entity.components.level.LootView;
import com.bradario.dungeon.entity.components.physics.BodyComponent;
import com.bradario.dungeon.game.AssetPaths;
import com.bradario.dungeon.physics.BodyBuilder;
import com.bradario.dungeon.world.targeting.Targeting;

/**
 * Loot on the ground: a small body that falls onto the ground where it is dropped; once
 * activated, the hero collects it (collect, which each kind writes) by touching it, and it goes.
 */
public abstract class LootBehavior extends BodyComponent implements LootView {
    /**
     * The loot's collision category is 32, and its mask 4 | 8 = 12 lets it collide only with those
     * two categories.
     */
    public static short CATEGORY = 32, MASK = 4 | 8;
    private static final float SIZE = 24;
    private boolean active;

    public void activate() {
        active = true;
    }

    @Override
    public GameObject getObject() {
        return owner;
    }

    @Override
    public void onReset() {
        // A reset loot cannot be picked up until activate is called again.
        active = false;
    }

    @Override
    public void onAdd() {
        // The body is kept once built, so adding the loot again reuses it.
        if (body == null) {
            body = BodyBuilder.create().setBodyType(BodyDef.BodyType.DynamicBody).setBox(SIZE / 2, SIZE / 2)
                    .setMaterial(1, 1, 0.01f).setFixedRotation(true).setCategoryBits(CATEGORY).setMaskBits(MASK).build();
        }
        owner.setSize(SIZE, SIZE);
        super.onAdd();
    }

    @Override
    public void update(float delta) {
        super.update(delta);
        GameObject hero = Targeting.hero();
        // The isRemoving check stops the same loot from being collected twice while its removal is
        // still pending.
        if (active && hero != null && !owner.isRemoving() && owner.overlaps(hero)) {
            collect();
            SoundManager.getInstance().playSound(AssetPaths.collectSound);
            owner.markForRemoval();
        }
    }

    protected abstract void collect();
}
