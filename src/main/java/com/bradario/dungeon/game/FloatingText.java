/*
 * Shows a short pooled text label on the back stage that rises and then fades out. obtain takes an
 * instance from the pool or builds one, and setup resets it for use. act moves it through two
 * states: rising until it is riseDistance above its start, then losing alpha until it removes
 * itself and returns to the pool.
 */
package com.bradario.dungeon.game;

import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.g2d.Batch;
import com.badlogic.gdx.graphics.g2d.BitmapFont;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.bradario.dungeon.debug.Asset;
import com.bradario.dungeon.debug.Assets;
import com.bradario.dungeon.debug.GameCore;
import com.bradario.dungeon.pooling.Pools;

public class FloatingText extends Actor implements Pools.Poolable {
    private static float riseDistance = 50,
            riseTime = 0.5f,
            fadeAmount = 1,
            fadeTime = 0.25f,
            wrapWidth = 100;

    private String text;
    private BitmapFont font = Assets.getFont(Asset.SHOWCARD_GOTHICOUTLINE25.toString());

    private int stateRising = 0, stateFading = 1;
    private int state = stateRising;
    private float targetY = 0;
    /**
     * Both speeds come from the static tuning values. 50 / 0.5 gives 100 units per second upward,
     * and 1 / 0.25 makes alpha fall by 4 per second.
     */
    private float riseSpeed = riseDistance / riseTime;
    private float fadeSpeed = fadeAmount / fadeTime;

    private FloatingText() {
        super();
    }

    public static FloatingText obtain(CharSequence text, Color color, float x, float y) {
        FloatingText f = Pools.obtain(FloatingText.class);
        if (f == null) {
            f = new FloatingText();
        }
        f.setup(text, color, x, y);
        GameCore.instance.stageBack.addActor(f);
        return f;
    }

    @Override
    public void act(float delta) {
        super.act(delta);
        if (state == stateRising) {
            setY(getY() + riseSpeed * delta);
            if (getY() >= targetY) {
                state = stateFading;
            }
        } else if (state == stateFading) {
            // Alpha starts at the alpha of the color given to setup, so a fully opaque label
            // vanishes in 0.25 s. setColor copied that color, so the caller's Color object is not
            // changed by the fade.
            getColor().a -= fadeSpeed * delta;
            if (getColor().a <= 0) {
                remove();
            }
        }
    }

    /**
     * reset is empty, so setup is what makes a reused instance fresh; any field that changes per
     * use must be set here.
     */
    public FloatingText setup(CharSequence label, Color color, float x, float y) {
        setPosition(x, y);
        text = label.toString();
        targetY = y + riseDistance;
        setColor(color);
        state = stateRising;
        return this;
    }

    @Override
    public void draw(Batch batch, float parentAlpha) {
        font.setColor(getColor());
        font.draw(batch, text, getX(), getY(), wrapWidth, 12, false);
        // Restored to white so the next user of this font object is not left with this label's
        // color and alpha.
        font.setColor(Color.WHITE);
    }

    @Override
    public boolean remove() {
        Pools.free(FloatingText.class, this);
        return super.remove();
    }

    @Override
    public void reset() {

    }
}
