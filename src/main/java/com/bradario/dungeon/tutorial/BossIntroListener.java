/*
 * Runs when the boss intro text finishes typing: it spawns a random boss of the level at its
 * monster level, then sets state 2 so the screen updates the boss fight, plays a laugh and hides
 * the dialog.
 */
package com.bradario.dungeon.tutorial;

import com.bradario.dungeon.debug.SoundManager;
import com.bradario.dungeon.game.AssetPaths;

class BossIntroListener extends TypewriterLabel.TypeCallback {
    final TutorialScreen owner;

    BossIntroListener(TutorialScreen owner) {
        this.owner = owner;
    }

    @Override
    public void onComplete() {
        owner.spawnBoss(owner.level.bosses.random(), owner.level.monsterLevel);
        owner.state = 2;
        SoundManager.getInstance().playSound(AssetPaths.laughSound);
        owner.dialog.hide();
    }
}
