/*
 * Collects `RewardData` entries and shows them in a `RewardDialog`. `Item`s are turned into stack
 * or item rewards by `RewardFactory`. Every `refresh` re-shows the dialog with the full list and
 * attaches a fresh `ButtonClickListener`. On click, that listener runs the stored callback and
 * hides the dialog.
 */
package com.bradario.dungeon.ui.reward;

import com.badlogic.gdx.utils.Array;
import com.bradario.dungeon.hero.Item;
import com.bradario.dungeon.factory.RewardFactory;
import cards.core.data.RewardData;

public class ActionSelector {

    /**
     * Callback run when the reward dialog button is clicked.
     */
    public static class ActionCallback {
        public void run() {
            // `throw null` raises `NullPointerException`, so a callback has to subclass and
            // override `run`.
            throw null;
        }
    }

    public ActionCallback listener;
    public RewardDialog list = new RewardDialog();
    private Array<RewardData> items = new Array<>();

    public ActionSelector clearAll() {
        items.clear();
        // Does not refresh, so an open dialog keeps showing its old entries until the next
        // `refresh`.
        listener = null;
        return this;
    }

    public ActionSelector() {

    }

    public void setFromItems(Item... rewardItems) {
        items.clear();
        // `addFromItems` does not refresh on its own, so this method refreshes once after adding.
        addFromItems(rewardItems);
        refresh();
    }

    public ActionSelector addFromItems(Item... rewardItems) {
        for (Item item : rewardItems) {
            // Stackable items keep their amount; other items keep their level.
            items.add(item.isStackable() ? RewardFactory.createStackReward(item.getName(), item.getAmount()) : RewardFactory.createItemReward(item.getName(), item.getLevel()));
        }

        return this;
    }

    public void setItemsArray(RewardData... rewards) {
        items.clear();
        // `addItems` already refreshes, so this second `refresh` shows the dialog again with the
        // same list.
        addItems(rewards);
        refresh();
    }


    public ActionSelector addItems(RewardData... rewards) {
        for (RewardData data : rewards) items.add(data);
        refresh();
        return this;
    }

    public void setItems(Array<RewardData> items) {
        this.items.clear();
        addItemList(items);
        refresh();
    }

    public ActionSelector addItemList(Array<RewardData> items) {
        for (RewardData i : items) {
            this.items.add(i);
        }
        refresh();
        return this;
    }

    public void refresh() {
        list.show(items);
        // Clearing first keeps exactly one click listener. Otherwise each refresh would add
        // another one, and the callback would run once per refresh on a single click.
        list.button.clearListeners();
        list.button.addListener(new ButtonClickListener(this));
    }

    public ActionSelector setTitle(String title) {
        list.setTitle(title);
        return this;
    }

    public void setListener(ActionCallback listener) {
        this.listener = listener;
    }
}
