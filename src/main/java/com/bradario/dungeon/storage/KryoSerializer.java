/*
 * Converts game objects to and from byte arrays with one `Kryo` instance. Every saved type is
 * registered with its own serializer, after the libGDX serializers. `writeClassAndObject` embeds
 * the class, so `fromBytes` only needs the expected type for the final cast. The input and output
 * buffers are static, so all instances share them, and each call resets them before use.
 */
package com.bradario.dungeon.storage;

import com.bradario.dungeon.game.GameManager;
import com.bradario.dungeon.game.Stat;
import com.bradario.dungeon.q.battle.BattleUnit;
import com.bradario.dungeon.q.battle.TaskQueue;
import com.bradario.dungeon.game.equipment.EquipmentItem;
import com.bradario.dungeon.hero.ActiveSkill;
import com.bradario.dungeon.hero.Equipment;
import com.bradario.dungeon.hero.Hero;
import com.bradario.dungeon.hero.HeroLevel;
import com.bradario.dungeon.hero.Item;
import com.bradario.dungeon.hero.Skill;
import com.bradario.dungeon.hero.SkillTree;
import com.bradario.dungeon.game.missions.Missions;
import com.bradario.dungeon.game.settings.SettingsData;
import com.bradario.dungeon.game.timereward.TimeRewardData;
import com.bradario.dungeon.wallet.Wallet;
import com.bradario.dungeon.game.collector.ZoneTable;
import com.bradario.dungeon.pooling.MaskedCounter;
import com.bradario.dungeon.save.FlatKeeper;
import com.bradario.dungeon.features.achievements.Achievements;
import com.esotericsoftware.kryo.Kryo;
import com.esotericsoftware.kryo.io.ByteBufferInput;
import com.esotericsoftware.kryo.io.ByteBufferOutput;
import cards.core.data.RewardData;
import shared.serialization.kryo.gdx.GdxSerializers;

public class KryoSerializer {
    private Kryo kryo;
    /**
     * Both buffers hold 1,000,000 bytes. The output's maximum is the same, so a serialized object
     * larger than that cannot be written.
     */
    private static ByteBufferInput input = new ByteBufferInput(1_000_000);
    private static ByteBufferOutput output = new ByteBufferOutput(1_000_000, 1_000_000);

    public KryoSerializer() {
        registerAll();
    }

    private void registerAll() {
        // Kryo gives each registered class the next numeric ID in call order, and saved bytes
        // refer to classes by that ID. Reordering, removing or inserting registrations above the
        // end therefore changes the IDs that existing saves expect.
        kryo = new Kryo();

        // Registered first, so these libGDX types take IDs ahead of the game types below.
        GdxSerializers.register(kryo);
        kryo.register(GameManager.class, GameManager.saver);
        kryo.register(MaskedCounter.class, MaskedCounter.serializer);
        kryo.register(Hero.class, Hero.SERIALIZER);
        kryo.register(SkillTree.class, SkillTree.SERIALIZER);
        kryo.register(Skill.class, Skill.SERIALIZER);
        kryo.register(ActiveSkill.class, ActiveSkill.SERIALIZER);
        kryo.register(Equipment.class, Equipment.SERIALIZER);
        kryo.register(Item.class, Item.serializer);
        kryo.register(Stat.class, Stat.SERIALIZER);
        kryo.register(Wallet.class, Wallet.SERIALIZER);
        kryo.register(TaskQueue.class, TaskQueue.serializer);
        kryo.register(BattleUnit.class, BattleUnit.serializer);
        // Fully qualified to tell `game.equipment.Equipment` apart from the imported
        // `hero.Equipment`.
        kryo.register(com.bradario.dungeon.game.equipment.Equipment.class, com.bradario.dungeon.game.equipment.Equipment.serializer);
        kryo.register(FlatKeeper.class, FlatKeeper.serializer);
        kryo.register(EquipmentItem.class, EquipmentItem.serializer);
        kryo.register(SettingsData.class, SettingsData.serializer);
        kryo.register(Achievements.class, Achievements.serializer);
        kryo.register(Missions.class, Missions.serializer);
        kryo.register(c.c.a.RewardDeck.class, c.c.a.RewardDeck.serializer);
        kryo.register(RewardData.class, RewardData.serializer);
        kryo.register(ZoneTable.class, ZoneTable.serializer);
        kryo.register(HeroLevel.class, HeroLevel.SERIALIZER);
        kryo.register(TimeRewardData.class, TimeRewardData.serializer);
    }

    public byte[] toBytes(Object object) {
        // Resets the write position so bytes from the previous call are not included.
        output.clear();
        kryo.writeClassAndObject(output, object);
        output.flush();
        // `toBytes` copies the written range into a new array, so the result stays valid after the
        // shared buffer is reused.
        return output.toBytes();
    }

    public <T> T fromBytes(Class<T> type, byte[] bytes) {
        input.setBuffer(bytes);
        // If the stored class is not assignable to `type`, `cast` throws `ClassCastException`.
        return type.cast(kryo.readClassAndObject(input));
    }
}
