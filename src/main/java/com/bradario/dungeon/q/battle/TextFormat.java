package com.bradario.dungeon.q.battle;

/**
 * Numbers as the battle window shows them: whole values without decimals, others with one.
 */
public class TextFormat {
    public static String format(float value) {
        // 3.0 shows as "3". 2.5 shows as "2.5", and 1.04 as "1.0".
        if (value == Math.round(value)) {
            return String.valueOf(Math.round(value));
        }
        // Locale.ROOT keeps the decimal point a dot on every device locale.
        return String.format(java.util.Locale.ROOT, "%.1f", value);
    }
}
