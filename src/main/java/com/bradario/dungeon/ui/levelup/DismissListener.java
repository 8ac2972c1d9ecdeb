/*
 * Action callback that hides the level-up dialog it was built with when its action runs.
 */
package com.bradario.dungeon.ui.levelup;

import com.bradario.dungeon.ui.reward.ActionSelector;

class DismissListener extends ActionSelector.ActionCallback {
    final LevelUpDialog dialog;

    DismissListener(LevelUpDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public void run() {
        dialog.hide();
    }
}
