/*
 * Shows a chest button with a count badge at its top-right corner. The panel takes the chest
 * image's size, and the badge and its label show only while the count is above zero.
 */
package com.bradario.dungeon.game.widgets;

import com.badlogic.gdx.scenes.scene2d.Touchable;
import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.badlogic.gdx.utils.Align;
import com.bradario.dungeon.debug.LabelStyles;
import com.bradario.dungeon.pooling.Container;
import com.bradario.dungeon.pooling.SpriteImage;
import com.bradario.dungeon.scene.ui.factory.UiFactory;

public class ChestPanel extends Container {

    public SpriteImage chestButton;
    public SpriteImage badgeButton;
    public Label badgeLabel;

    public ChestPanel() {
        chestButton = new SpriteImage("menu_chest_btn");
        badgeButton = UiFactory.createBadge();
        badgeLabel = new Label("vers", LabelStyles.outline25Style);

        setSizeFrom(chestButton);
        addActor(chestButton);
        addActor(badgeButton);
        addActor(badgeLabel);

        badgeButton.setOrigin(Align.center);
        // The badge and the label ignore touches, so taps on them fall through to the chest button
        // underneath.
        badgeButton.setTouchable(Touchable.disabled);
        badgeButton.setPosition(getWidth(), getHeight(), Align.topRight);

        badgeLabel.setTouchable(Touchable.disabled);
        badgeLabel.setAlignment(Align.center);
        badgeLabel.setPosition(badgeButton.getX(Align.center), badgeButton.getY(Align.center), Align.center);

        setBadgeCount(0);
    }

    public void setBadgeCount(int count) {
        // Zero or a negative count hides both, but the text is still set, so a count of 0 writes
        // "0".
        boolean visible = count > 0;
        badgeButton.setVisible(visible);
        badgeLabel.setVisible(visible);
        badgeLabel.setText(count + "");
    }

    public void setChestText(String text) {
        // The text is passed to the chest button as an image region name.
        chestButton.withRegion(text);
    }
}
