/*
 * A button image in a container that reacts to the first tap and to later taps differently. Each
 * tap tells an optional SwitchListener and calls the button's own onPending or onConfirmed hook.
 */
package com.bradario.dungeon.game.widgets;

import com.badlogic.gdx.scenes.scene2d.Touchable;
import com.bradario.dungeon.pooling.Colors;
import com.bradario.dungeon.pooling.Container;
import com.bradario.dungeon.pooling.SpriteImage;

public class TwoStepButton extends Container {

    public SpriteImage button;
    private SwitchListener listener;
    private int tapCount = 0;

    public TwoStepButton(String name) {
        button = new SpriteImage(name);
        setSize(button.getWidth(), button.getHeight());

        addActor(button);
        addListener(new ToggleTapListener(this));
    }

    private void notifyFirstTap() {
        // With no listener set, the notice is skipped and only the button's own hook runs.
        if (listener != null) listener.onFirstTap();
    }

    private void notifySecondTap() {
        if (listener != null) listener.onSecondTap();
    }

    public void setListener(SwitchListener listener) {
        this.listener = listener;
    }

    // The first tap only marks the button pending; the second and later taps confirm.
    public void tap() {
        // The count is never reset in this class, so taps one, two and three give first, second
        // and second.
        tapCount++;
        if (tapCount >= 2) {
            notifySecondTap();
            onConfirmed();
        } else {
            notifyFirstTap();
            onPending();
        }
    }

    public void onPending() {
        throw null;
    }

    public void onConfirmed() {
        throw null;
    }

    @Override
    public void setEnabled(boolean enabled) {
        // A disabled button takes no touches, so tap is no longer reached, and it is tinted dim.
        setTouchable(enabled ? Touchable.enabled : Touchable.disabled);
        setColor(enabled ? Colors.white : Colors.dim);
    }
}
