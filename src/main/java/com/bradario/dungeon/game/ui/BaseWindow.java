package com.bradario.dungeon.game.ui;

import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.Touchable;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;
import com.badlogic.gdx.utils.Align;
import com.bradario.dungeon.debug.LabelStyles;
import com.bradario.dungeon.game.popups.PopupStack;
import com.bradario.dungeon.pooling.CaptionedImage;
import com.bradario.dungeon.pooling.Container;
import com.bradario.dungeon.pooling.SpriteImage;
import com.bradario.dungeon.pooling.SwitchableLabel;
import com.bradario.dungeon.scene.ui.factory.UiFactory;

/**
 * Window of a fixed size: a panel background, a border frame, a title bar with its label and a
 * close button in the top-right corner. Shown windows stand on the PopupStack until hidden.
 */
public class BaseWindow extends Container {
    public SpriteImage background;
    public SpriteImage frame;
    public SpriteImage titleBar;
    public SwitchableLabel titleLabel;
    public CaptionedImage closeButton;

    public BaseWindow(float width, float height) {
        super(width, height);
        background = UiFactory.createPanel(width, height);
        frame = UiFactory.createFrame(width, height);
        // The frame only borders the content; touches go through it.
        frame.setTouchable(Touchable.disabled);
        // The bar is 100 narrower than the window but at least 20 wide: an 800 window gets a 700
        // bar.
        titleBar = UiFactory.createPanel(Math.max(width - 100, 20), 60);
        titleLabel = new SwitchableLabel("", LabelStyles.titleStyle);
        titleLabel.setAlignment(Align.center);
        titleLabel.setTouchable(Touchable.disabled);
        closeButton = new CaptionedImage("close_btn", LabelStyles.outline25Style, "X");
        closeButton.addListener(new ClickListener() {
            @Override
            public void clicked(InputEvent event, float x, float y) {
                hide();
            }
        });
        // The order of adding is the drawing order. The close button, added last, draws on top and
        // is hit first.
        addActor(background);
        addActor(frame);
        addActor(titleBar);
        addActor(titleLabel);
        addActor(closeButton);
        setupLayout();
    }

    /**
     * Puts the title bar at the top centre, the title on it and the close button in the corner.
     */
    public void setupLayout() {
        // The bar's top is 10 below the window top. The title is sized to the bar and centred on
        // it.
        titleBar.setPosition(getHalfWidth(), getHeight() - 10, Align.top);
        titleLabel.setSize(titleBar.getWidth(), titleBar.getHeight());
        titleLabel.setPosition(titleBar.getX(Align.center), titleBar.getY(Align.center), Align.center);
        // The close button's top-right corner sits 10 in from the window's corner.
        closeButton.setPosition(getWidth() - 10, getHeight() - 10, Align.topRight);
    }

    public void setTitle(String text) {
        titleLabel.setText(text);
    }

    public void setTitleText(String text) {
        setTitle(text);
    }

    public void setTitlePosition(float x, float y, int align) {
        titleLabel.setPosition(x, y, align);
    }

    /**
     * A window that is not closable loses its close button; it is left only through its own
     * controls.
     */
    public void setClosable(boolean closable) {
        // Only hides the button; hide() still closes the window from code.
        setCloseVisible(closable);
    }

    public void setCloseVisible(boolean visible) {
        closeButton.setVisible(visible);
    }

    public float centerX() {
        return getHalfWidth();
    }

    /**
     * Re-reads the shown values; subclasses fill it.
     */
    public void refresh() {
    }

    @Override
    public void show() {
        super.show();
        // toFront makes the newest window draw above the older ones and take touches first.
        toFront();
        // Pushed after showing; a window shown again moves to the top of the stack.
        PopupStack.push(this);
    }

    @Override
    public void hide() {
        super.hide();
        // Safe to call when the window was never shown: removing a window that is not in the list
        // changes nothing.
        PopupStack.remove(this);
    }
}
