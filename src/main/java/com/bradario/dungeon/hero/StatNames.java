/*
 * Holds the string keys that name hero and item stats, as used in stat maps such as a skill's
 * upgrades. Three of them, the delay and cooldown keys, are grouped as timed, and the helpers test
 * a key or a Stat's name against that group.
 */
package com.bradario.dungeon.hero;

import com.badlogic.gdx.utils.Array;
import com.bradario.dungeon.game.Stat;

public class StatNames {
    public static String hpKey = "hp";
    public static String mpKey = "mp";
    public static String defenseKey = "defense";
    public static String damageKey = "damage";
    public static String moveSpeedKey = "move_speed";
    public static String jumpKey = "jump";
    public static String dodgeKey = "dodge";
    public static String headshotDamageKey = "headshot_damage";
    public static String critChanceKey = "crit_chance";
    public static String critDamageKey = "crit_damage";
    public static String accuracyKey = "accuracy";
    /**
     * ActiveSkill.getManaCost looks up its upgrade entry under this key.
     */
    public static String manaConsumeKey = "manaConsume";
    public static String ammoKey = "ammo";
    public static String shotDelayKey = "shot_delay";
    public static String reloadDelayKey = "reload_delay";
    public static String cooldownKey = "cooldown";
    public static String xpKey = "xp";
    public static String hashKey = "hash";
    public static String goldKey = "gold";
    public static String durationKey = "duration";
    public static String dpsKey = "dps";
    public static String levelKey = "lvl";

    /**
     * Only cooldown, reload_delay and shot_delay count as timed.
     */
    public static Array<String> timedKeys = new Array<String>(new String[]{cooldownKey, reloadDelayKey, shotDelayKey});

    public static boolean isTimedKey(String key) {
        // The false argument compares by equals rather than identity, so a key string read from
        // data matches even when it is not the same object as these constants.
        return timedKeys.contains(key, false);
    }

    public static boolean isTimedStat(Stat stat) {
        // Decided by the stat's name alone, so its value plays no part.
        return isTimedKey(stat.name);
    }
}
