/*
 * Builds a 600 by 400 window with an icon near the top and an open button at the bottom centre.
 * Clicking the button hands the address that the translation table holds under site_url to
 * Gdx.net.openURI, which leaves opening it to the platform.
 */
package com.bradario.dungeon.game.settings;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;
import com.badlogic.gdx.utils.Align;
import com.bradario.dungeon.game.ui.BaseWindow;
import com.bradario.dungeon.lang.Translator;
import com.bradario.dungeon.pooling.CaptionedImage;
import com.bradario.dungeon.pooling.SpriteImage;
import com.bradario.dungeon.scene.ui.factory.UiFactory;

/**
 * The game's website, opened from the site icon of the settings: its address and a button that
 * opens it in the browser. It starts hidden.
 */
public class SitePanel extends BaseWindow {
    public static String windowName = "SitePanel";
    public CaptionedImage openButton = UiFactory.createActionButton(Translator.translate("open"));

    public SitePanel() {
        super(600, 400);
        setName(windowName);
        setTitle(Translator.translate("site"));
        SpriteImage icon = new SpriteImage("ui_site");
        icon.setPosition(getHalfWidth(), getHeight() - 100, Align.top);
        addActor(icon);
        UiFactory.applyStyle(this);
        openButton.setPosition(getHalfWidth(), 40, Align.bottom);
        addActor(openButton);
        openButton.addListener(new ClickListener() {
            @Override
            public void clicked(InputEvent event, float x, float y) {
                // The address is translated again on every click, so a language switch while the
                // window exists changes which link opens.
                Gdx.net.openURI(Translator.translate("site_url"));
            }
        });
        hide();
    }
}
