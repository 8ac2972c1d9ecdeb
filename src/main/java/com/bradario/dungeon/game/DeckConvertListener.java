/*
 * When a reward deck is stored, credits its material, item and chest_key cards to the game manager
 * and strips them from the deck. Cards of any other type stay in the deck.
 */
package com.bradario.dungeon.game;

import com.badlogic.gdx.utils.Array;
import com.bradario.dungeon.data.zones.ZoneNames;
import com.bradario.dungeon.q.gamedata.SpawnFactory;
import com.bradario.dungeon.hero.Item;
import com.bradario.dungeon.util.GameUtils;

class DeckConvertListener extends c.c.a.RewardDeck.Listener {
    final GameManager owner;

    DeckConvertListener(GameManager owner) {
        this.owner = owner;
    }

    @Override
    public void onStored(c.c.a.RewardDeck deck) {
        GameUtils.logValues("heroDeckConvertCardsListener: " + deck);
        Array<cards.core.data.RewardData> rewardOfferedList = new Array<>();

        for (cards.core.data.RewardData data : deck.cards) {
            if (data.type.equals("material")) {
                if (data.id.equals("bitcoin")) {
                    owner.addBitcoin(data.count);
                } else if (data.id.equals("hash")) {
                    owner.wallet.depositHash(data.count);
                } else if (data.id.equals("experience")) {
                    owner.hero.gainXp(data.count);
                }
                // A material card is listed for removal even when its id matches none of the three
                // branches above, so such a card is dropped without any credit.
                rewardOfferedList.add(data);
            } else if (data.type.equals("item")) {
                // The item_grade field, which defaults to 1, becomes the spawned item's level.
                int grade = data.getInt("item_grade", 1);
                SpawnFactory.SpawnBuilder builder = SpawnFactory.newBuilder();
                builder.setName(data.id);
                builder.setLevel(grade);
                Item item = builder.build();
                owner.wallet.put(item);

                rewardOfferedList.add(data);
            } else if (data.type.equals("chest_key")) {
                // A zone's key opens that zone; other keys go to the wallet.
                if (ZoneNames.names.contains(data.id, false)) owner.addUnlockedZone(data.id);
                else owner.wallet.deposit(data.id, data.count);
                rewardOfferedList.add(data);
            }
        }

        // Cards are removed in one call after the loop, so deck.cards stays untouched while it is
        // being iterated.
        deck.removeAll(rewardOfferedList);
    }
}
