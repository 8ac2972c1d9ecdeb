package com.bradario.dungeon.game;

import com.badlogic.gdx.utils.Array;
import com.bradario.dungeon.q.gamedata.SpawnFactory;
import com.bradario.dungeon.hero.Item;
import com.bradario.dungeon.util.GameUtils;

class DeckConvertListener extends c.c.a.e_2.a_2 {
    final GameManager2 owner;

    DeckConvertListener(GameManager2 gameManager2) {
        owner = gameManager2;
    }

    /**
     * Grants each card's reward, then hands only the granted cards back to the deck; cards of
     * unknown kind are skipped.
     */
    @Override
    public void a(c.c.a.e_2 deck) {
        GameUtils.logValues("heroDeckConvertCardsListener: " + deck);
        Array<c.c.a.b_2> rewardOfferedList = new Array<>();

        for (c.c.a.b_2 data : deck.b) {
            // A material with an unknown name is still listed as offered, though nothing is
            // granted.
            if (data.c.equals("material")) {
                if (data.b.equals("bitcoin")) {
                    owner.addBitcoin(data.d);
                } else if (data.b.equals("hash")) {
                    owner.wallet.depositHash(data.d);
                } else if (data.b.equals("experience")) {
                    owner.inventory.addExperience(data.d);
                }
                rewardOfferedList.add(data);
            } else if (data.c.equals("item")) {
                // Item level defaults to 1 when the card has no grade.
                int grade = data.a("item_grade", 1);
                SpawnFactory.SpawnBuilder builder = SpawnFactory.newBuilder();
                builder.setName(data.b);
                builder.setLevel(grade);
                Item item = builder.build();
                owner.wallet.put(item);

                rewardOfferedList.add(data);
            } else if (data.c.equals("chest_key")) {
                owner.wallet.deposit(data.b, data.d);
                rewardOfferedList.add(data);
            }
        }

        deck.e(rewardOfferedList);
    }
}
