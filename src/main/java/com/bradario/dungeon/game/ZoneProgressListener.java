/*
 * Keeps the game manager in step with task queue events. Unit updates and task changes refresh
 * tasks, and task changes or zone completions unlock items for the next zone index.
 */
package com.bradario.dungeon.game;

import com.bradario.dungeon.q.battle.BattleUnit;
import com.bradario.dungeon.q.battle.TaskQueue;

class ZoneProgressListener extends TaskQueue.Listener {
    final GameManager owner;

    ZoneProgressListener(GameManager owner) {
        this.owner = owner;
    }

    @Override
    public void onUnitFinished(BattleUnit unit) {
    }

    @Override
    public void onUnitUpdated(BattleUnit unit) {
        owner.refreshTasks();
    }

    @Override
    public void onUnitAdded(BattleUnit unit) {

    }

    @Override
    public void onUnitRemoved(BattleUnit unit) {
    }

    @Override
    public void onTasksChanged() {
        owner.refreshTasks();
        owner.unlockZoneItems(owner.tasks.currentZone + 1);
    }

    @Override
    public void onZoneCompleted(int completedZoneIndex) {
        owner.quests.setProgress("complete_map_zone", completedZoneIndex);
        owner.achievements.refresh();
        // Completing zone 2 records 2 as complete_map_zone progress and passes 3 to
        // unlockZoneItems.
        owner.unlockZoneItems(completedZoneIndex + 1);
    }
}
