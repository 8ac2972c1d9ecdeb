package com.bradario.dungeon.entity.component.projectile;

import com.bradario.dungeon.debug.Behavior;
import com.bradario.dungeon.debug.SoundManager;
import com.bradario.dungeon.game.AssetPaths;

/**
 * The bang of a monster's sprite shot: plays once when the shot starts, then leaves it.
 */
public class EnemyShooter extends Behavior {
    @Override
    public void onStart() {
        SoundManager.getInstance().playSound(AssetPaths.slingshotSound);
        // Removes itself at once, so each shot plays the sound once and nothing is left updating.
        removeSelf();
    }
}
