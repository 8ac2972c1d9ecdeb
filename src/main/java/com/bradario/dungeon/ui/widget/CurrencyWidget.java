/*
 * Shows an amount as a label over a centred icon inside the bonus frame, with chained setters for
 * the text, the icon region and the icon tint. createBitcoin and createExp each build a 173 by 173
 * widget with the amount as its text and the matching icon.
 */
package com.bradario.dungeon.ui.widget;

import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.utils.Align;
import com.bradario.dungeon.scene.ui.factory.UiFactory;
import com.bradario.dungeon.pooling.SpriteImage;
import com.bradario.dungeon.pooling.SwitchableLabel;

public class CurrencyWidget extends BonusWidget {
    /**
     * The icon starts with the bitcoin region; setIcon swaps the region later.
     */
    protected SpriteImage icon2 = new SpriteImage("bitcoin_icon");
    protected SwitchableLabel label = UiFactory.createLabel("");

    public CurrencyWidget(float width, float height) {
        super(width, height);

        // icon2 is centred on the frame, and the label sits on the frame's bottom-centre point.
        icon2.setPosition(icon.getX(Align.center), icon.getY(Align.center), Align.center);
        label.setAlignment(Align.bottom);
        label.setPosition(icon.getX(Align.center), icon.getY(Align.bottom), Align.bottom);
        addActor(icon2);
        addActor(label);
    }

    public static CurrencyWidget create(float width, float height) {
        return new CurrencyWidget(width, height);
    }

    /**
     * Returns this widget so that calls can be chained, as the factory methods below do.
     */
    public CurrencyWidget setText(String text) {
        label.setText(text);
        return this;
    }

    public CurrencyWidget setIcon(String coin) {
        icon2.withRegion(coin);
        return this;
    }

    public CurrencyWidget setIconColor(Color color) {
        icon2.setColor(color);
        return this;
    }

    public static CurrencyWidget createBitcoin(long am) {
        // The amount becomes text as it is, so 1500 shows as "1500" with no grouping.
        CurrencyWidget widget = create(173, 173).setText("" + am);
        widget.setIcon("bitcoin_icon");
        return widget;
    }

    /**
     * The same as createBitcoin except for the icon region.
     */
    public static CurrencyWidget createExp(long am) {
        CurrencyWidget widget = create(173, 173).setText("" + am);
        widget.setIcon("exp_icon");
        return widget;
    }
}
