/*
 * Formats a damage number for display, with each constant fixing a colour. The value and the text
 * buffer belong to the constant itself, so every caller of CRITICAL shares the one value set by
 * withValue and scaleBy.
 */
package com.bradario.dungeon.game;

import com.badlogic.gdx.graphics.Color;
import com.bradario.dungeon.util.GameUtils;

public enum DamageText {
    COMMON(Color.WHITE),
    CRITICAL(Color.RED);

    public static byte hitFlag = 1;
    public static byte missFlag = 2;
    public static byte blockFlag = 3;
    public static byte dodgeFlag = 4;
    public static byte critFlag = 5;
    public static byte healFlag = 6;
    public static byte poisonFlag = 7;
    private float value = 0;
    private com.badlogic.gdx.utils.StringBuilder text = new com.badlogic.gdx.utils.StringBuilder(10);
    private Color color;

    DamageText(Color color) {
        this.color = color;
    }

    public Color getColor() {
        return color;
    }

    public DamageText withValue(float value) {
        this.value = value;
        return this;
    }

    public CharSequence getText() {
        text.setLength(0);
        // Values under 1 are rounded to one decimal place by GameUtils; the rest are cast to int,
        // so 12.9 shows as 12.
        if (this.value < 1)
            text.append(GameUtils.roundToDecimals(this.value, 1));
        else {
            int res = (int) this.value;
            text.append(res);
        }
        // The same builder is cleared and refilled on each call, so read it before the next
        // getText.
        return text;
    }

    /**
     * Multiply the value by scale
     */
    public DamageText scaleBy(float scale) {
        this.value *= scale;
        return this;
    }

    public float getValue() {
        return value;
    }
}
