package com.bradario.dungeon.rewards;

import cards.core.data.RewardData;
import com.badlogic.gdx.Application;
import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.backends.lwjgl3.Lwjgl3Files;
import com.badlogic.gdx.utils.Array;
import com.bradario.dungeon.DungeonGame;
import com.bradario.dungeon.data.DataLoader;
import com.bradario.dungeon.factory.CardFactory;
import com.bradario.dungeon.factory.RewardFactory;
import com.bradario.dungeon.game.GameManager;
import com.bradario.dungeon.hero.Item;
import com.bradario.dungeon.lang.Translator;
import com.bradario.dungeon.q.gamedata.SpawnFactory;
import com.bradario.dungeon.quest.logic.QuestManager;
import com.bradario.dungeon.quest.logic.QuestProgress;
import com.bradario.dungeon.quest.model.QuestState;
import com.bradario.dungeon.quest.model.QuestType;
import com.bradario.dungeon.storage.KryoSerializer;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;

import java.lang.reflect.Field;
import java.lang.reflect.Proxy;

import static org.junit.Assert.*;

/** Rewards and quests: the card deck, quests, translations, merge. */
public class RewardsTest {
    /**
     * Reassigned before every test and again after a load, since getInstance returns whatever the
     * last reset or load installed.
     */
    private GameManager game;

    @BeforeClass
    public static void initGdx() {
        Gdx.files = new Lwjgl3Files();
        // The handler returns null for every method, so Gdx.app is set without a real backend
        // behind it.
        Gdx.app = (Application) Proxy.newProxyInstance(Application.class.getClassLoader(),
                new Class[]{Application.class}, (proxy, method, args) -> null);
        // Loaded once for the whole class, while the game state itself is reset before each test.
        DataLoader.load();
    }

    @Before
    public void freshGame() {
        // Reset first so that no state held by the previous test's GameManager reaches this one.
        GameManager.reset();
        game = GameManager.getInstance();
    }

    private QuestProgress quest(String id) {
        // Linear search by id that returns null when the quest is absent, which tests use to see
        // that a chained quest is still locked. Ids carry a suffix such as kill_monsters0, while
        // addProgress takes the bare goal name.
        for (QuestProgress q : game.quests.quests) if (q.getId().equals(id)) return q;
        return null;
    }

    @Test
    public void dailyQuestProgressedAndClaimed() {
        QuestManager quests = game.quests;
        // Four dailies are available at first (the boss one waits for its key quest), so all four
        // are drawn, with the meta quest last.
        assertEquals(5, quests.getQuestsOfType(QuestType.DAILY).size);
        // 30 kills leave the quest in progress and 20 more, 50 in all, make it READY, so its goal
        // lies above 30 and at most 50.
        quests.addProgress("kill_monsters", 30);
        QuestProgress q = quest("kill_monsters0");
        assertEquals(QuestState.IN_PROGRESS, q.getState());
        quests.addProgress("kill_monsters", 20);
        assertEquals(QuestState.READY, q.getState());

        // Balances are read just before claiming, so the assertions check this claim's own payout
        // of 5000 bitcoins and 10 hashes.
        long bitcoin = game.getBitcoins(), hash = game.getHashes();
        quests.claimReward(q);
        assertEquals(QuestState.REWARD_TAKEN, q.getState());
        assertEquals(bitcoin + 5000, game.getBitcoins());
        assertEquals(hash + 10, game.getHashes());
        // Claiming a daily also counts one toward the meta quest.
        assertEquals(1, quest("complete_all_daily").getValue());
        // A second claim pays nothing.
        quests.claimReward(quest("kill_monsters0"));
        assertEquals(bitcoin + 5000, game.getBitcoins());
    }

    @Test
    public void claimUnlocksTheChainedQuestAndKeepsClaims() {
        QuestManager quests = game.quests;
        // Locked until the tutorial quest's reward has been claimed.
        assertNull(quest("first_equipped_item"));
        // setProgress sets the value outright instead of adding to it.
        quests.setProgress("tutorial_completed", 1);
        quests.claimReward(quest("tutorial_completed"));
        assertNotNull(quest("first_equipped_item"));
        assertNotNull(quest("reach_level0"));
        assertEquals(QuestState.REWARD_TAKEN, quest("tutorial_completed").getState());
        // The key card went to the wallet; quest records stay in the deck.
        assertEquals(1, game.getWallet().sumAmount("common_key"));
        for (RewardData card : game.deck.cards) assertEquals("quest", card.type);
    }

    @Test
    public void questProgressAndClaimsSurviveSaveAndLoad() throws Exception {
        // A DungeonGame is built without being started, and its private serializer field is filled
        // by reflection so the save round trip below has a Kryo serializer.
        DungeonGame.instance = new DungeonGame(null, "");
        Field assets = DungeonGame.class.getDeclaredField("serializer");
        assets.setAccessible(true);
        assets.set(DungeonGame.instance, new KryoSerializer());
        game.quests.addProgress("kill_monsters", 50);
        game.quests.claimReward(quest("kill_monsters0"));
        game.quests.addProgress("upgrade_item", 2);
        // Round trip through bytes. Load installs a new instance, so game is fetched again before
        // the quest helper reads it.
        GameManager.load(GameManager.serialize());
        game = GameManager.getInstance();
        assertEquals(QuestState.REWARD_TAKEN, quest("kill_monsters0").getState());
        assertEquals(2, quest("upgrade_item0").getValue());
        // The same five dailies are counted after loading.
        assertEquals(5, game.quests.getQuestsOfType(QuestType.DAILY).size);
    }

    @Test
    public void rewardCardsAreGrantedThroughTheDeck() {
        long bitcoin = game.getBitcoins(), hash = game.getHashes();
        long xp = game.getHero().getLevelData().getXp();
        // Storing the cards grants each grantable one at once: currencies go to the balances,
        // experience to the hero, and the key and the level 3 item to the wallet. The quest record
        // has no grant and stays in the deck.
        game.deck.store(Array.with(CardFactory.currency("bitcoin", 300), CardFactory.currency("hash", 7),
                CardFactory.currency("experience", 1), RewardFactory.createItemReward("w_noobgun", 3),
                CardFactory.keyCard("rare_key", 2), CardFactory.questReward("some_quest", 0)));
        assertEquals(bitcoin + 300, game.getBitcoins());
        assertEquals(hash + 7, game.getHashes());
        // Only a rise is checked, because how much XP one experience card gives is not fixed here.
        assertTrue(game.getHero().getLevelData().getXp() > xp);
        assertEquals(2, game.getWallet().sumAmount("rare_key"));
        Item item = null;
        for (Item i : game.getWallet().getEntries()) if (i.getName().equals("w_noobgun")) item = i;
        assertEquals(3, item.getLevel());
        // Only the cards no one grants (quest records) stay.
        for (RewardData card : game.deck.cards) assertEquals("quest", card.type);
        // peek returns the last element of the libGDX Array, which here is the only card left.
        assertEquals("some_quest", game.deck.cards.peek().id);
    }

    @Test
    public void translationsAreLookedUpInThePlayersLanguage() {
        // The Translator is built for this game, whose language setting the following lookups
        // follow.
        new Translator(game);
        game.setLanguage(Translator.english);
        assertEquals("Take", Translator.translate("take"));
        assertEquals("Lava golem", Translator.translate("golem"));
        game.setLanguage(Translator.russian);
        assertEquals("Забрать", Translator.translate("take"));
        assertEquals("Урон", Translator.translate("ps_damage"));
        assertTrue(Translator.hasKey("as_drone"));
        // A key missing from a language yields a bracketed error text naming the language and the
        // key, not an exception or null.
        assertEquals("[Tr.error: no ru for nothing_here]", Translator.translate("nothing_here"));
    }

    @Test
    public void mergeOffersItemsOnlyWhenThreeAreAlike() {
        // Two level 1 bows are not enough to merge. Once a third is added, findCandidates returns
        // all three.
        for (int i = 0; i < 2; i++) game.getWallet().put(SpawnFactory.newBuilder().setName("w_bow").setLevel(1).build());
        assertEquals(0, game.getWallet().findCandidates().size);
        game.getWallet().put(SpawnFactory.newBuilder().setName("w_bow").setLevel(1).build());
        assertEquals(3, game.getWallet().findCandidates().size);
    }
}
