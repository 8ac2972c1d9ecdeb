/*
 * Opens an item list for one equipment category. A Builder gathers the category, leading extra
 * actors, a filter and an optional selected item. open fills the list with those actors followed
 * by cards for either the filtered wallet entries or the builder's own items. Picking a card shows
 * a detail slot, or a swap panel when an item is already selected. Clicking that slot or the swap
 * target reports through the Callback and then closes everything. The open builder is kept in
 * current.
 */
package com.bradario.dungeon.ui.menu;

import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;
import com.badlogic.gdx.utils.Array;
import com.bradario.dungeon.game.GameManager;
import com.bradario.dungeon.lang.Translator;
import com.bradario.dungeon.hero.Item;
import com.bradario.dungeon.wallet.Wallet;
import com.bradario.dungeon.wallet.Wallet.TransactionQuery;
import com.bradario.dungeon.ui.elements.cards.items.ItemCard;
import com.bradario.dungeon.ui.elements.controls.Equipment;
import com.bradario.dungeon.ui.elements.controls.ItemSlot;
import com.bradario.dungeon.ui.elements.controls.SwapPanel;
import com.bradario.dungeon.ui.view.ScrollList;

/**
 * A class to interact with item panel and give operations with items e.g. swap or show info.
 */
public class ItemPanel {
    /**
     * Optional: every notify method checks for null, so without a callback clicks still close the
     * panel but report nothing.
     */
    private Callback callback;
    /**
     * Non-null only between open and close; showItemDetails and showSwap dereference it, so they
     * need an open panel.
     */
    private Builder current;

    final void notifyDeselected(final Item selectedOriginal) {
        if (callback != null) {
            callback.onDeselect(selectedOriginal);
        }
    }

    final void showItemDetails(final Item item) {
        ItemSlot slot = current.category.slot;
        // Old listeners are removed first so a click acts only on the latest item shown, not on
        // earlier ones.
        slot.button.clearListeners();
        slot.button.addListener(new ClickListener() {
            @Override
            public void clicked(InputEvent event, float x, float y) {
                notifyUse(item);
                close();
            }
        });
        slot.setItem(item);
    }

    public void setCallback(Callback callback) {
        this.callback = callback;
    }

    /**
     * withCategory calls reset first, so the new builder starts with no actors, no selection and a
     * reset filter.
     */
    public Builder createBuilder(Equipment category) {
        Builder builder = new Builder();
        builder.withCategory(category);
        return builder;
    }

    public void open(final Builder builder) {
        current = builder;
        Wallet wallet = GameManager.getInstance().getWallet();
        // dirty is set only by withItems, so a builder given explicit items filters those and
        // ignores the wallet.
        Array<Item> source = builder.dirty ? builder.items : wallet.getEntries();
        final TransactionQuery filter = builder.filter;
        filter.setSource(source);
        final Array<Item> filtered = filter.filter();
        Equipment list = builder.category;
        // The list is cleared, then the extra actors are added before the cards, so filtered item
        // i lands at list index actors.size + i.
        list.clear();
        for (Actor actor : builder.actors) {
            list.addActor(actor);
        }
        for (Item it : filtered) {
            ItemCard card = new ItemCard("");
            card.setItem(it);
            list.addActor(card);
        }
        list.setListener(new ScrollList.SelectionListener() {
            @Override
            public void onSelect(int index) {
                int actorCount = builder.actors.size;
                // Indices past the extra actors refer to the filtered items
                if (index >= actorCount) {
                    // With 2 extra actors, index 3 maps to filtered.get(1); indices 0 and 1 pick
                    // an extra actor and are ignored.
                    Item item = filtered.get(index - actorCount);
                    Item selected = builder.selected;
                    if (selected != null) {
                        showSwap(selected, item);
                    } else {
                        showItemDetails(item);
                    }
                }
            }
        });
        String key = builder.filter.key;
        // An empty filter key falls back to "item", so the list title always has a key to
        // translate.
        if (key.isEmpty()) {
            key = "item";
        }
        list.show(Translator.translate(key), Translator.translate("no_items"));
    }

    /**
     * Does nothing when nothing is open. Otherwise it hides the list, slot and swap panel and
     * drops current, so later detail or swap calls need a fresh open.
     */
    public void close() {
        if (current != null) {
            current.category.hide();
            current.category.slot.hide();
            current.category.swapPanel.hide();
            current = null;
        }
    }

    public void reset() {

    }

    final void showSwap(final Item firstItem, final Item secondItem) {
        SwapPanel panel = current.category.swapPanel;
        // As in showItemDetails, old listeners are replaced so only the current pair of items is
        // acted on.
        panel.target.clearListeners();
        panel.target.addListener(new ClickListener() {
            @Override
            public void clicked(InputEvent event, float x, float y) {
                // The first item is deselected before the second is used, and only then is the
                // panel closed.
                notifyDeselected(firstItem);
                notifyUse(secondItem);
                close();
            }
        });
        panel.showSwap(firstItem, secondItem);
    }

    private void notifyUse(Item item) {
        if (callback != null) {
            callback.onUse(item);
        }
    }

    /**
     * The base methods throw a NullPointerException through throw null, so a supplied callback
     * must override each method the panel can reach.
     */
    public static class Callback {
        public void onUse(Item item) {
            throw null;
        }

        public void onDeselect(Item item) {
            throw null;
        }
    }

    /**
     * An inner class: each builder is tied to its ItemPanel, and apply opens it on that panel.
     * Every with method returns the builder for chaining.
     */
    public class Builder {
        public Equipment category = null;
        public Array<Actor> actors = new Array<Actor>();
        public Array<Item> items = new Array<Item>();
        public Item selected = null;
        public TransactionQuery filter = new TransactionQuery();
        /**
         * Set to true by withItems and cleared by reset. reset does not clear items, but leftover
         * items are ignored until withItems sets dirty again.
         */
        private boolean dirty = false;

        /**
         * The sort value is stored through the filter's category setting.
         */
        public Builder withSortMode(int sortBy) {
            filter.withCategory(sortBy);
            return this;
        }

        public Builder withCategory(Equipment category) {
            reset();
            this.category = category;
            return this;
        }

        public Builder withFilterName(String name) {
            filter.withKey(name);
            return this;
        }

        public void reset() {
            category = null;
            actors.clear();
            selected = null;
            filter.reset();
            dirty = false;
        }

        public Builder withSearch(String term) {
            filter.withName(term);
            return this;
        }

        /**
         * The mode is passed to the filter as its max level.
         */
        public Builder withFilterMode(int mode) {
            filter.withMaxLevel(mode);
            return this;
        }

        public Builder withActors(Actor... actors) {
            this.actors.clear();
            this.actors.addAll(actors);
            return this;
        }

        public Builder withFilterTags(String... tags) {
            filter.excludeNames(tags);
            return this;
        }

        public Builder withSelected(Item selected) {
            this.selected = selected;
            return this;
        }

        public Builder withItems(Array<Item> items) {
            this.items.clear();
            this.items.addAll(items);
            dirty = true;
            return this;
        }

        /**
         * Shorthand for opening this builder on the enclosing panel.
         */
        public void apply() {
            open(this);
        }

    }
}
