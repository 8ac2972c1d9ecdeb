package com.bradario.dungeon.game;

/**
 * Небольшой интерфейс: даёт доступ к числовым значениям по ключу.
 */
public interface ValueSource {
    /**
     * Returns the integer value stored under key.
     */
    int getInt(String key);

    double getDouble(String key);
}
