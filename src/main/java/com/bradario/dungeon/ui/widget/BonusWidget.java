/*
 * Builds a framed cell from a nine-patch reward-cell image that is stretched to the given size and
 * centred. addBonus can add a translated badge, pinned to the top-left corner 4 in from each edge.
 * Subclasses place their own content over this frame.
 */
package com.bradario.dungeon.ui.widget;

import com.badlogic.gdx.utils.Align;
import com.bradario.dungeon.lang.Translator;
import com.bradario.dungeon.pooling.Container;
import com.bradario.dungeon.pooling.SpriteImage;
import com.bradario.dungeon.game.hud.Badge;
import com.bradario.dungeon.util.MenuActionKeys;

public class BonusWidget extends Container {
    public SpriteImage icon;
    /**
     * Each widget creates its own badge when it is built, even if addBonus is never called.
     */
    public Badge bonus = Badge.create(Translator.translate("bonus"), 80, 25);

    public BonusWidget(float w, float h) {
        super(w, h);
        icon = new SpriteImage(MenuActionKeys.rewardCellKey, 10, 10, 10, 10, w, h);
        icon.setPosition(getHalfWidth(), getHalfHeight(), Align.center);
        addActor(icon);
    }

    public BonusWidget addBonus() {
        addActor(bonus);
        bonus.setPosition(4, getHeight() - 4, Align.topLeft);
        return this;
    }
}
