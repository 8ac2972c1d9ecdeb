/*
 * Builds the shared scene2d label styles from the Showcard Gothic fonts listed in Asset, after
 * adjusting each font's cap height. It is reached through Assets.initStyles and needs those fonts
 * already loaded, because getFont fetches them without loading.
 */
package com.bradario.dungeon.debug;

import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.g2d.BitmapFont;
import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.bradario.dungeon.util.Colors;
import com.bradario.dungeon.util.GameUtils;

public class LabelStyles {
    public static Label.LabelStyle titleStyle, gothic25Style, outline15Style, outline20Style, outline25Style, outline50Style;
    public static Label.LabelStyle accentStyle, highlightStyle;

    public static void init() {
        BitmapFont gothic25 = Assets.getFont(Asset.SHOWCARD_GOTHIC25.toString());
        GameUtils.adjustFontCapHeight(gothic25);

        BitmapFont outline15 = Assets.getFont(Asset.SHOWCARD_GOTHICOUTLINE15.toString());
        GameUtils.adjustFontCapHeight(outline15);

        BitmapFont outline20 = Assets.getFont(Asset.SHOWCARD_GOTHICOUTLINE20.toString());
        GameUtils.adjustFontCapHeight(outline20);

        BitmapFont outline25 = Assets.getFont(Asset.SHOWCARD_GOTHICOUTLINE25.toString());
        GameUtils.adjustFontCapHeight(outline25);

        BitmapFont outline50 = Assets.getFont(Asset.SHOWCARD_GOTHICOUTLINE50.toString());
        GameUtils.adjustFontCapHeight(outline50);

        // outline25 is one BitmapFont shared by titleStyle, outline25Style, accentStyle and
        // highlightStyle, so enabling markup here enables it for all four.
        outline25.getData().markupEnabled = true;

        titleStyle = new Label.LabelStyle(outline25, Color.YELLOW);
        gothic25Style = new Label.LabelStyle(gothic25, Color.WHITE);
        outline15Style = new Label.LabelStyle(outline15, Color.WHITE);
        outline20Style = new Label.LabelStyle(outline20, Color.WHITE);
        outline25Style = new Label.LabelStyle(outline25, Color.WHITE);
        outline50Style = new Label.LabelStyle(outline50, Color.WHITE);

        accentStyle = new Label.LabelStyle(outline25, Colors.gray);
        highlightStyle = new Label.LabelStyle(outline25, Colors.taupe);
    }
}
