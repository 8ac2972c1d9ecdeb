/*
 * Pays out a time reward when clicked. The controller's pending amount is added to the game's
 * bitcoin, and then the pending amount and the time since the last claim go back to zero. The main
 * HUD's action selector is then refilled with the controller's currency reward.
 */
package com.bradario.dungeon.game.timereward;

import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;
import com.bradario.dungeon.ui.reward.ActionSelector;
import com.bradario.dungeon.ui.menu.MainHud;

class TimeRewardClaimListener extends ClickListener {
    final TimeRewardController controller;

    TimeRewardClaimListener(TimeRewardController controller) {
        this.controller = controller;
    }

    @Override
    public void clicked(InputEvent event, float x, float y) {
        controller.game.addBitcoin(controller.pendingAmount);

        controller.pendingAmount = 0;
        controller.rewardData.resetSinceClaim();

        final ActionSelector action = MainHud.getInstance().actionSelector;
        action.clearAll();
        action.addItems(controller.currency);
        action.refresh();
    }
}
