/*
 * Builds a menu entry from an icon actor, either a looping idle skeleton via create or a sprite
 * via the two-argument constructor, then setLabel sizes the container to the icon and adds a
 * centred caption.
 */
package com.bradario.dungeon.game.menu;

import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.Touchable;
import com.badlogic.gdx.utils.Align;
import com.bradario.dungeon.pooling.Container;
import com.bradario.dungeon.pooling.SkeletonActor;
import com.bradario.dungeon.pooling.SpriteImage;
import com.bradario.dungeon.pooling.SwitchableLabel;
import com.bradario.dungeon.scene.ui.factory.UiFactory;

/**
 * Menu entry: an icon with a caption underneath.
 */
public class MenuButton extends Container {

    public Actor icon;
    private SwitchableLabel label = UiFactory.createLabel("MENU");


    public static MenuButton create(String iconId, String name) {
        MenuButton result = new MenuButton();
        result.icon = SkeletonActor.obtain(iconId);
        ((SkeletonActor) result.icon).setAnimation("idle", true);
        result.setLabel(name);
        return result;
    }

    public MenuButton(String iconId, String name) {
        icon = new SpriteImage(iconId);
        setLabel(name);
    }

    /**
     * Leaves icon null, so icon must be assigned before setLabel, which sizes from it.
     */
    public MenuButton() {

    }

    public void setLabel(String name) {
        setSizeFrom(icon);
        addActor(icon);

        label.setText(name);
        label.setTouchable(Touchable.enabled);
        label.setAlignment(Align.center);
        // The caption's top edge sits 10 units above the bottom, centred horizontally.
        label.setPosition(getWidth() / 2f, 10, Align.top);

        addActor(label);
    }
}
