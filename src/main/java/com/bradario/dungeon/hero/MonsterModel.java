/*
 * Wraps the data loaded for one monster name with a wave number and a current HP value. HP, XP,
 * gold and damage stats are raised with the wave, while move speed and other fields come straight
 * from the data. Current HP starts at 0 after create, so isDead is true until resetHp or
 * setCurrentHp sets it.
 */
package com.bradario.dungeon.hero;

import com.badlogic.gdx.math.MathUtils;
import com.badlogic.gdx.utils.Array;
import com.badlogic.gdx.utils.ObjectMap;
import com.bradario.dungeon.game.DamageText;
import com.bradario.dungeon.game.NameHolder;
import com.bradario.dungeon.game.Stat;
import com.bradario.dungeon.data.DataLoader;
import com.bradario.dungeon.data.models.MonsterData;
import com.bradario.dungeon.data.monster.MonsterSprite;
import com.bradario.dungeon.lang.Translator;
import com.bradario.dungeon.util.CollisionUtils;

import static com.bradario.dungeon.hero.StatNames.*;

public class MonsterModel extends NameHolder {
    private MonsterData data;
    private int waveNumber;
    private float currentHp;

    /**
     * The name is both the data key and the id returned by getId, while getName returns the name
     * held in the data.
     */
    public static MonsterModel create(String name, int waveNumber) {
        MonsterModel model = new MonsterModel();
        model.data = DataLoader.load(MonsterData.class, name);
        model.name = name;
        model.waveNumber = waveNumber;
        return model;
    }

    private Stat getStat(String name) {
        return getStats().get(name);
    }

    private float getStatValue(String name){
        return getStat(name).getCurrentValue();
    }

    public String getId() {
        return name;
    }

    public Array<String> getSkillIds() {
        return data.skillIds;
    }

    public CollisionUtils getCollisionShape() {
        return data.collision;
    }

    public String getSpriteName() {
        return data.spriteName;
    }

    public MonsterSprite getSprite() {
        return data.sprite;
    }

    public short getCategoryBits() {
        return data.categoryBits;
    }

    public short getMaskBits() {
        return data.maskBits;
    }

    public float getCurrentHp() {
        return currentHp;
    }


    public int getXpReward(){
        return  (int) applyWaveScaling(getStat(xpKey).getCurrentValue());
    }

    /**
     * 25 is added after truncation, so a scaled value of 10.8 gives 35.
     */
    public int getGoldReward(){
        return  (int) applyWaveScaling(getStat(goldKey).getCurrentValue()) + 25;
    }

    /**
     * Monsters without the hash stat give 0 instead of failing the lookup.
     */
    public int getHashValue(){
        return hasHashStat() ? (int) getStatValue(hashKey) : 0;
    }

    /**
     * Truncated to a whole number before being returned as a float.
     */
    public float getMaxHp() {
        return (int) applyWaveScaling(getStat(hpKey).getCurrentValue());
    }

    public float getMoveSpeed() {
        return getStatValue(moveSpeedKey);
    }

    /**
     * Falls back to the raw id when no translation exists.
     */
    public String getDisplayName() {
        return Translator.hasKey(name) ? Translator.translate(name) : name;
    }

    public float getCollisionScale() {
        return data.collision.scale;
    }

    public String getDescription() {
        return data.getDescription();
    }

    // Scales a value by the wave number.
    private float applyWaveScaling(float value) {
        // Adds half a percent per wave: value 100 at wave 50 gives 100 + 100 * 50 / 200 = 125.
        return value + value * waveNumber / 200.0F;
    }

    public void setCurrentHp(float currentHp) {
        this.currentHp = currentHp;
    }

    public boolean isBoss() {
        return data.isBoss;
    }

    /**
     * Returns DamageText.COMMON with its value set to the wave-scaled damage stat.
     */
    public DamageText createDamage() {
        float value = applyWaveScaling(getStat(damageKey).getCurrentValue());
        DamageText dmg = DamageText.COMMON;
        dmg.withValue(value);
        return dmg;
    }

    public float getAttackDelay() {
        return data.attackDelay;
    }

    /**
     * Negative values damage and positive ones heal; the result stays between 0 and the scaled
     * maximum.
     */
    public void changeHp(float value) {
        currentHp = MathUtils.clamp(currentHp + value, 0, getMaxHp());
    }

    public ObjectMap<String, Stat> getStats() {
        return data.stats;
    }

    @Override
    public String getName() {
        return data.getName();
    }

    public void resetHp() {
        setCurrentHp(getMaxHp());
    }

    public boolean hasHashStat(){
        return data.stats.containsKey(hashKey);
    }

    /**
     * Any value below 1 counts as dead.
     */
    public boolean isDead() {
        return getCurrentHp() < 1;
    }

    public boolean isFlying(){
        return data.isFlying;
    }

    public boolean isInvulnerable(){
        return data.isInvulnerable;
    }

    @Override
    public String toString() {
        return "MonsterModel{" +
                "name='" + getDisplayName() + '\'' +
                ", hp=" + getMaxHp() +
                ", waveNumber=" + waveNumber +
                '}';
    }
}
