/*
 * Lays out the time reward window. An info panel holds a wrapped description, with a total-time
 * subtitle and a rate row under it, and an action panel above the take button holds the reward
 * view. The controller reaches into the public fields to set texts, enable the button and fill
 * actionTable. The window starts hidden.
 */
package com.bradario.dungeon.game.timereward;

import com.badlogic.gdx.scenes.scene2d.ui.Table;
import com.badlogic.gdx.utils.Align;
import com.bradario.dungeon.lang.Translator;
import com.bradario.dungeon.game.ui.BaseWindow;
import com.bradario.dungeon.pooling.CaptionedImage;
import com.bradario.dungeon.pooling.SpriteImage;
import com.bradario.dungeon.pooling.SwitchableLabel;
import com.bradario.dungeon.scene.ui.factory.UiFactory;

public class TimeRewardWindow extends BaseWindow {
    /**
     * Field initializers run after the BaseWindow constructor, so the 750 by 650 size is already
     * set here and the panel is 650 wide and 162.5 high.
     */
    public SpriteImage infoPanel = UiFactory.createPanel(getWidth() - 100f, getHeight() / 4);
    public SpriteImage actionPanel = UiFactory.createPanel(650, 250);

    public SwitchableLabel aboutLabel = UiFactory.createLabel(Translator.translate("time_reward_about"));
    public SwitchableLabel subtitleLabel = UiFactory.createLabel(Translator.translate("time_reward_about"));
    public SwitchableLabel freeLabel = UiFactory.createLabel(Translator.translate("free"));

    public CaptionedImage takeButton = UiFactory.createButton(Translator.translate("take"));

    public Table infoTable = new Table();
    public Table actionTable = new Table();

    public TimeRewardWindow() {
        super(750, 650);
        setTitle(Translator.translate("time_reward"));

        // The panel is placed first because the about label, the subtitle and the info table all
        // take their positions from it.
        infoPanel.setPosition(getHalfWidth(), getHeight() - 60, Align.top);
        addActor(infoPanel);

        aboutLabel.setAlignment(Align.center);
        aboutLabel.setSize(infoPanel.getWidth() - 20f, infoPanel.getHeight() - 20f);
        aboutLabel.setWrap(true);
        addActor(aboutLabel);
        aboutLabel.setPosition(infoPanel.getX(Align.center), infoPanel.getY(Align.center), Align.center);

        subtitleLabel.setAlignment(Align.left);
        addActor(subtitleLabel);
        subtitleLabel.setPosition(infoPanel.getX(Align.left), infoPanel.getY(Align.bottom) - 10, Align.topLeft);

        SpriteImage bit = new SpriteImage("bitcoin");
        infoTable.add(bit).width(bit.getWidth()).padRight(10);
        infoTable.add(freeLabel);
        infoTable.pack();
        infoTable.setPosition(infoPanel.getX(Align.right), subtitleLabel.getY(Align.center), Align.right);

        addActor(infoTable);

        addActor(takeButton);
        takeButton.setPosition(getHalfWidth(), 20f, Align.bottom);

        // Layout goes from the bottom up: the button sits 20 above the window bottom, and the
        // panel starts 10 above the button's top.
        actionPanel.setPosition(getHalfWidth(), takeButton.getY(Align.top) + 10, Align.bottom);
        addActor(actionPanel);

        // The table gets the panel's size and top-left alignment and is centered on it, so added
        // reward views start at the panel's top-left corner.
        actionTable.setSize(actionPanel.getWidth(), actionPanel.getHeight());
        actionTable.align(Align.topLeft);
        addActor(actionTable);
        actionTable.setPosition(actionPanel.getX(Align.center), actionPanel.getY(Align.center), Align.center);

        hide();
    }
}
