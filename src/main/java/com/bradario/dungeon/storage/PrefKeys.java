/*
 * String constants used as keys for stored settings and game data. The fields are public static
 * and not final. Several constants hold the same string, so they address the same stored entry.
 */
package com.bradario.dungeon.storage;

public class PrefKeys {
    public static String FIRST_SESSION_KEY = "first_session";
    /**
     * `SHORT_KEY_K2` holds the same "k", so both constants name one entry.
     */
    public static String SHORT_KEY_K = "k";
    /**
     * `SHORT_KEY_A2` and `SHORT_KEY_A3` hold this same "a", so all three share one entry.
     */
    public static String SHORT_KEY_A = "a";
    public static String PS_BUY_COUNT_KEY = "ps_buy_count";
    /**
     * Same string as `SHORT_KEY_A`: writing through either constant overwrites the other's value.
     */
    public static String SHORT_KEY_A2 = "a";
    public static String SHORT_KEY_A3 = "a";
    public static String COLL_LEVEL_KEY = "coll_level";
    public static String COLL_STAT_MOD_KEY = "coll_stat_mod";
    public static String COLL_CURRENT_POINTS_KEY = "coll_currentPoints";
    public static String COLL_BONUS_STATS_KEY = "coll_bonus_stats";
    public static String CURRENT_REWARD_TIME_KEY = "current_reward_time";
    public static String ALL_REWARD_TIME_KEY = "all_reward_time";
    /**
     * Single-letter keys. Any new key must avoid these strings, or it will share an existing
     * entry.
     */
    public static String SHORT_KEY_H = "h";
    public static String SHORT_KEY_I = "i";
    public static String SHORT_KEY_K2 = "k";
    public static String SHORT_KEY_L = "l";
    public static String SHORT_KEY_M = "m";
    public static String SHORT_KEY_Q = "q";
    public static String SHORT_KEY_R = "r";
    public static String SHORT_KEY_S = "s";
    /**
     * These keys use upper case while others use lower case. The strings are matched exactly, so
     * case must be kept as written.
     */
    public static String CAMERA_SHAKE_STATE = "CAMERA_SHAKE_STATE";
    public static String SHOW_BLOOD_STATE = "SHOW_BLOOD_STATE";
    public static String SOUND_VOLUME = "SOUND_VOLUME";
    public static String MUSIC_VOLUME = "MUSIC_VOLUME";
    /**
     * One key per keeper variant: general, long, float, int and string.
     */
    public static String KEEPER_KEY = "keeper";
    public static String LONG_KEEPER_KEY = "long_keeper";
    public static String FLOAT_KEEPER_KEY = "float_keeper";
    public static String INT_KEEPER_KEY = "int_keeper";
    public static String STRING_KEEPER_KEY = "string_keeper";
    public static String TIME_PET_SKILL_KEY = "time_pet_skill";
    public static String AIM_DISTANCE = "AIM_DISTANCE";
    public static String NOTIFICATION = "NOTIFICATION";
    public static String LOOTBOX = "LOOTBOX";
    public static String GPGS_NEED_RELOGIN_KEY = "gpgs_need_relogin";
    public static String MAIN_SHOP_MODEL = "MAIN_SHOP_MODEL";
    public static String AGREEMENT = "AGREEMENT";
    public static String NO_ADS_KEY = "no_ads";
    public static String FIRST_GENERATION_KEY = "first_generation";
    public static String INTRO_PENDING_KEY = "intro_pending";
    public static String INVENTORY_KEY = "INVENTORY";
    public static String ITEMS = "items";
    public static String LEVEL_KEY = "level";
    public static String MAX_ENERGY_KEY = "max_energy";
    public static String MINER_KEY = "MINER";
    public static String PLAYER_NAME_KEY = "player_name";
    public static String SKILL_LEVEL_KEY = "skill_level";
    public static String SKILL_MAP_KEY = "skill_map";
    public static String SLOT_KEY = "slot";
    public static String TASKS_KEY = "TASKS";
    /**
     * The three wallet constants hold different strings, "entries", "keys" and "WALLET".
     */
    public static String WALLET_ENTRIES = "entries";
    public static String WALLET_KEYS = "keys";
    public static String WALLET_KEY = "WALLET";
}
