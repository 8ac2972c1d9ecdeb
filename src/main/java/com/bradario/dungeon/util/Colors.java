/*
 * Shared palette of public static Color fields parsed from RRGGBB hex with alpha 1, plus three hex
 * strings and two fully transparent colors. The fields hold mutable objects, so changing one in
 * place changes it everywhere it is used.
 */
package com.bradario.dungeon.util;

import com.badlogic.gdx.graphics.Color;

/**
 * Holds colors used by the game.
 */
public class Colors {
    public static Color red = Color.valueOf("E93B49");
    public static Color blue = Color.valueOf("3D40F9");
    public static Color tan = Color.valueOf("C7B299");
    public static Color darkRed = Color.valueOf("B22C2C");
    public static Color steelBlue = Color.valueOf("4076D9");
    public static Color green = Color.valueOf("3AD846");
    /**
     * white and white2 are both the library's Color.WHITE instance, so mutating either changes
     * that shared constant as well.
     */
    public static Color white = Color.WHITE;
    public static Color paleYellow = Color.valueOf("F2E594");
    public static Color lilac = Color.valueOf("AF74D0");
    public static Color salmon = Color.valueOf("D07B6B");
    public static Color white2 = Color.WHITE;
    public static Color orange = Color.valueOf("FEBB5E");
    public static Color pink = Color.valueOf("F55DFE");
    public static Color coral = Color.valueOf("FE4653");
    public static String redHex = "#FF0000";
    public static String greenHex = "#00FF00";
    public static String cyanHex = "#00FFFF";
    public static Color darkSlate = Color.valueOf("2B2B38");
    public static Color cyan = Color.valueOf("40E3E3");
    public static Color gray = Color.valueOf("9393A3");
    public static Color taupe = Color.valueOf("897F8E");

    public static Color clearBlack = new Color(0, 0, 0, 0);

    public static Color clearWhite = new Color(1, 1, 1, 0);
}
