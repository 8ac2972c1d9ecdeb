package com.bradario.dungeon.entity.components.boss;

import com.bradario.dungeon.debug.Behavior;
import com.bradario.dungeon.debug.SoundManager;
import com.bradario.dungeon.entity.component.base.MainBuilding;
import com.bradario.dungeon.game.AssetPaths;

/**
 * The boss fight on the level: the boss theme loops while the level's boss lives.
 */
public class BossBehavior extends Behavior {

    @Override
    public void onStart() {
        // The theme is played looping.
        SoundManager.getInstance().playSound(AssetPaths.bossSound, true);
    }

    @Override
    public void update(float delta) {
        MainBuilding level = owner.getBehavior(MainBuilding.class);
        // The theme also ends at once when the object has no MainBuilding or no boss; the loop is
        // stopped before the behaviour removes itself.
        if (level == null || level.boss == null || level.boss.isDead()) {
            SoundManager.getInstance().stopLoop(AssetPaths.bossSound);
            removeSelf();
        }
    }
}
