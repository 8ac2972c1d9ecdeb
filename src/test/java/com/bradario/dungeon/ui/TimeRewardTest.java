/*
 * Builds a fresh MainHud's time reward controller on the running game and advances its clock by
 * hand with update. It presses Take by calling the claim listener directly and measures how much
 * the GameManager's bitcoin balance changes after each press.
 */
package com.bradario.dungeon.ui;

import static org.junit.Assert.assertEquals;

import com.badlogic.gdx.scenes.scene2d.EventListener;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;
import com.bradario.dungeon.DungeonGame;
import com.bradario.dungeon.game.GameManager;
import com.bradario.dungeon.game.timereward.TimeRewardController;
import com.bradario.dungeon.screens.StartScreen;
import com.bradario.dungeon.ui.menu.MainHud;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** The time reward of the menu on the running game: bitcoin accrues, Take pays and resets. */
@RunWith(RobolectricTestRunner.class)
public class TimeRewardTest {

    /**
     * Only the listener whose class is named TimeRewardClaimListener is fired, with a null event,
     * so no other click listener on the button runs; if none matches, nothing is paid.
     */
    private static void take(TimeRewardController reward) {
        for (EventListener l : reward.view.takeButton.getListeners()) {
            if (l.getClass().getSimpleName().equals("TimeRewardClaimListener")) ((ClickListener) l).clicked(null, 0, 0);
        }
    }

    @Test
    public void timeRewardAccruesAndTakePaysAndResets() throws Exception {
        try (RunningGame game = new RunningGame()) {
            game.await("the start screen", () -> DungeonGame.instance.getScreen() instanceof StartScreen);
            long[] paid = game.gl(() -> {
                GameManager gm = GameManager.getInstance();
                TimeRewardController reward = new MainHud().timeReward;
                reward.refreshView();
                reward.update(5f); // time accrues while the window is hidden too
                reward.claimReward();
                reward.update(2.5f);
                // The start balance is read after claimReward, so anything claimReward itself pays
                // is left out of both amounts.
                long start = gm.getBitcoins();
                take(reward);
                long first = gm.getBitcoins() - start;
                reward.update(1f);
                take(reward);
                // The second amount takes away both the start balance and the first payment, so it
                // counts only what the second press added.
                return new long[]{first, gm.getBitcoins() - start - first};
            });
            // Expected: 7 after 5 plus 2.5 seconds of updates, then 1 after one more second.
            assertEquals(7, paid[0]);
            assertEquals(1, paid[1]);
        }
    }
}
