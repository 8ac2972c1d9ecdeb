package com.bradario.dungeon.game.daily;

import com.bradario.dungeon.lang.Translator;
import com.bradario.dungeon.pooling.CaptionedImage;
import com.bradario.dungeon.scene.ui.factory.UiFactory;
import com.bradario.dungeon.ui.menu.MenuWindow;

/**
 * The login reward window: the days of the week with their rewards and a take button.
 */
public class HeroTitlePanel extends MenuWindow {
    /**
     * Its caption is translated once, when the panel is built.
     */
    public CaptionedImage takeButton = UiFactory.createActionButton(Translator.translate("take"));

    public HeroTitlePanel() {
        super("login_rewards");
    }
}
