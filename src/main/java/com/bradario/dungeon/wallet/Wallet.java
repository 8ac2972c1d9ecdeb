package com.bradario.dungeon.wallet;

import com.badlogic.gdx.utils.Array;
import com.bradario.dungeon.hero.Item;
import com.bradario.dungeon.storage.MapSerializer;

public class Wallet {
    public static MapSerializer<Wallet> SERIALIZER = new WalletSerializer();
    /**
     * All entries held by the wallet.
     */
    Array<Item> entries = new Array<Item>();
    public Array<String> keys = new Array<>();
    /**
     * Transient so observers are not serialized with the wallet; they are re-added at runtime.
     */
    private transient Array<WalletListener> listeners = new Array<>();

    /**
     * Unlike addEntry, this fires onAdded rather than onChanged.
     */
    private void appendEntry(Item item) {
        entries.add(item);
        notifyAdded(item);
    }

    private void notifyBitcoin() {
        notifyCount("bitcoin");
    }

    private void notifyHash() {
        notifyCount("hash");
    }

    /**
     * Returns the backing collection of wallet entries.
     */
    public Array<Item> getEntries() {
        return entries;
    }

    /**
     * Removes a concrete entry instance from the wallet and notifies the listeners.
     *
     * @param item entry that should be removed from the wallet.
     */
    public void removeEntry(Item item) {
        // Removal is by identity, so an equal but distinct instance is left in place; listeners
        // are notified even if nothing was removed.
        entries.removeValue(item, true);
        notifyRemoved(item);
    }

    /**
     * Appends an entry to the wallet without stacking. Prefer
     * {@link #put(Item)} when you need automatic stacking for stackable entries.
     *
     * @param item entry to append.
     */
    public void addEntry(Item item) {
        entries.add(item);
        notifyChanged(item);
    }

    /**
     * @return {@code true} if this wallet has any recorded keys.
     */
    public boolean hasKeys() {
        return keys.size > 0;
    }


    private void notifyAdded(Item item) {
        for (WalletListener listener : listeners) {
            listener.onAdded(item);
        }
    }

    private void notifyRemoved(Item item) {
        for (WalletListener listener : listeners) {
            listener.onRemoved(item);
        }
    }

    private void notifyChanged(Item item) {
        for (WalletListener listener : listeners) {
            listener.onChanged(item);
        }
    }

    public boolean hasAmount(String itemName, long amount) {
        return sumAmount(itemName) >= amount;
    }


    /**
     * Adds a new entry to the wallet or deposits its amount into the matching entry
     * when the item is stackable.
     *
     * @param item freshly prepared entry.
     */
    public void put(Item item) {

        // Stackable items are never stored themselves; only their name and amount go into the
        // matching entry.
        if (item.isStackable()) {
            deposit(item.getName(), item.getAmount());
        } else {
            appendEntry(item);
        }

    }


    public boolean consumeHash(long newHashVal) {
        return consume("hash", newHashVal);
    }

    /**
     * Attempts to subtract {@code amount} from the matching entry.
     *
     * @return {@code true} if the subtraction succeeded.
     */
    public boolean tryConsume(String name, long amount) {
        return consume(name, amount);
    }

    /**
     * Counts the equipment entries.
     */
    public int countEquipment() {
        int count = 0;
        for (Item item : getEntries()) {
            if (item.isEquipment()) {
                count++;
            }
        }
        return count;
    }

    public boolean hasUsable() {
        return findCandidates().size > 0;

    }


    public boolean containsKey(Item key) {
        // Compares by equals, not identity, since key ids are strings.
        return keys.contains(key.id, false);
    }

    /**
     * Returns the entries that share name and category with at least three entries.
     */
    public Array<Item> findCandidates() {
        // Quadratic in entry count: each entry queries the whole list. An entry whose name and
        // category group has three or more members is added, so all members of the group appear.
        Array<Item> rewardsTmp = new Array<>();
        for (Item data : entries) {
            Array<Item> results = newQuery(entries)
                    .withName(data.getName())
                    .withCategory(data.getCategory())
                    .filter();
            if (results.size >= 3) {
                rewardsTmp.add(data);
            }
        }
        return rewardsTmp;
    }

    /**
     * Removes a previously registered listener.
     */
    public void removeListener(WalletListener listener) {
        listeners.removeValue(listener, true);
    }

    /**
     * Subtracts {@code amount} from the first matching entry and removes the entry once it is empty.
     *
     * @return {@code true} when an entry was found with sufficient balance.
     */
    public boolean consume(String itemName, long amount) {
        // Only the first matching entry is debited even if other entries with the same name would
        // cover the amount together.
        Array<Item> matches = newQuery(entries).withName(itemName).filter();
        if (matches.size > 0) {
            Item target = matches.first();
            // Zero or negative amounts are refused, and an insufficient first entry fails without
            // touching other entries.
            if (amount > 0 && target.getAmount() >= amount) {
                target.addAmount(-amount);
                if (target.getAmount() <= 0) {
                    removeEntry(target);
                }
                notifyCount(itemName);
                return true;
            }
        }
        return false;
    }

    private void notifyCount(String itemName) {
        // Listeners get the total across all same-named entries, not just the debited one.
        int totalAmount = sumAmount(itemName);
        for (WalletListener listener : listeners) {
            listener.onAmountChanged(itemName, totalAmount);
        }
    }

    /**
     * Removes all entries and keys from the wallet.
     */
    public void clear() {
        entries.clear();
        keys.clear();
    }

    public boolean hasTypeUpToLevel(String type, int level) {
        for (Item item : entries) {
            if (type.equals(item.getType()) && item.getLevel() <= level) {
                return true;
            }
        }
        return false;
    }

    /**
     * Sums up the amounts of all entries that match the exact name provided.
     */
    public int sumAmount(String name) {
        // Summed into an int, so totals past the int range overflow.
        int total = 0;
        for (Item item : entries) {
            if (item.getName().equals(name)) {
                total += item.getAmount();
            }
        }
        return total;
    }

    /**
     * Adds {@code amount} units of {@code itemName} to the wallet, creating a new entry when necessary.
     *
     * @return resulting entry or {@code null} when no positive deposit occurred.
     */
    public Item deposit(String itemName, long amount) {
        Array<Item> matches = newQuery(entries).withName(itemName).filter();
        Item target;
        if (matches.size == 0) {
            // A new entry is appended even for a non-positive amount, so the entry can exist with
            // amount 0 while null is returned.
            target = Item.create(itemName);
            target.setAmount(0L);
            target.setGrade(target.getCategory());
            appendEntry(target);
        } else {
            target = matches.first();
        }

        if (amount > 0) {
            target.addAmount(amount);
            notifyCount(itemName);
            return target;
        }
        return null;
    }

    /**
     * Shortcut helper around {@link #deposit(String, long)} for hash.
     *
     * @return {@code true} if the deposit succeeded.
     */
    public boolean depositHash(long hashAmount) {
        return deposit("hash", hashAmount) != null;
    }

    /**
     * Registers an observer and immediately flushes the current hash/bitcoin totals to it.
     */
    public void addListener(WalletListener listener) {
        // Pushes current totals immediately so a freshly attached view shows real values instead
        // of its placeholder text.
        listeners.add(listener);
        notifyHash();
        notifyBitcoin();
    }

    /**
     * The query works on a copy of the list, so removing entries while iterating the result is
     * allowed.
     */
    public static TransactionQuery newQuery(Array<Item> entries) {
        TransactionQuery query = new TransactionQuery();
        query.fromEntries(entries);
        return query;
    }

    /**
     * Fluent filter over wallet entries; {@link #filter()} returns the entries
     * that pass every criterion that has been set.
     */
    public static class TransactionQuery {
        public Array<Item> source = new Array<>();
        public Array<Item> excluded = new Array<>();
        public Array<String> excludedNames = new Array<>();
        public Array<String> excludedKeys = new Array<>();
        /**
         * Empty strings and zero values mean the criterion is not applied.
         */
        public String key = "";
        public int maxLevel = 0;
        public String name = "";
        public int category = 0;
        public int excludedCategory = 0;

        public TransactionQuery setSource(Array<Item> data) {
            source.clear();
            source.addAll(data);
            return this;
        }

        public TransactionQuery fromEntries(Array<Item> sourceEntries) {
            // Clears all criteria first so a reused query carries no stale filters.
            reset();
            source.addAll(sourceEntries);
            return this;
        }

        public TransactionQuery withName(String name) {
            this.name = name;
            return this;
        }

        public TransactionQuery withKey(String key) {
            this.key = key;
            return this;
        }

        public TransactionQuery excludeNames(String... names) {
            excludedNames.clear();
            excludedNames.addAll(names);
            return this;
        }

        public TransactionQuery excludeKeys(String... keys) {
            excludedKeys.clear();
            excludedKeys.addAll(keys);
            return this;
        }

        public TransactionQuery withCategory(int category) {
            this.category = category;
            return this;
        }

        public TransactionQuery withMaxLevel(int level) {
            this.maxLevel = level;
            return this;
        }

        public Array<Item> filter() {
            Array<Item> result = new Array<>();
            for (Item tx : source) {
                if (excluded.contains(tx, true)) continue;
                if (excludedNames.contains(tx.getName(), false)) continue;
                if (excludedKeys.contains(tx.getType(), false)) continue;
                if (!key.isEmpty() && !key.equals(tx.getType())) continue;
                // A maxLevel of 0 disables the level limit.
                if (maxLevel > 0 && tx.getLevel() > maxLevel) continue;
                if (!name.isEmpty() && !tx.getName().equals(name)) continue;
                if (category != 0 && tx.getCategory() != category) continue;
                if (excludedCategory != 0 && tx.getCategory() == excludedCategory) continue;
                result.add(tx);
            }

            return result;
        }

        public void reset() {
            key = "";
            maxLevel = 0;
            name = "";
            category = 0;
            excluded.clear();
            excludedNames.clear();
            excludedKeys.clear();
            excludedCategory = 0;
            source.clear();
        }
    }

    /**
     * All callbacks are no-ops so subclasses override only what they need.
     */
    public static class WalletListener {
        public void onAdded(Item item) {
        }

        public void onAmountChanged(String itemName, int amount) {
        }

        public void onRemoved(Item item) {
        }

        public void onChanged(Item item) {
        }
    }
}
