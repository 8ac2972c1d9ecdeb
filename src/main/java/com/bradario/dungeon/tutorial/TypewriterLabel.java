/*
 * Label that reveals its text one character every 0.05 seconds. startTyping hides the text and
 * resets the index. act then drives a Timer whose TypingTick either colours the next character
 * white or, once the index reaches the text length, marks the label finished and runs the
 * callback. Each revealed character plays the text sound.
 */
package com.bradario.dungeon.tutorial;

import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.bradario.dungeon.debug.SoundManager;
import com.bradario.dungeon.game.AssetPaths;
import com.bradario.dungeon.pooling.SwitchableLabel;
import com.bradario.dungeon.pooling.Timer;

public class TypewriterLabel extends SwitchableLabel {
    private final float charDelay = 0.05f;
    private Timer timer;
    private TypeCallback callback;
    int charIndex = 0;
    private boolean finished = false;

    public TypewriterLabel(Label.LabelStyle style) {
        super("",style);
        timer = new Timer(charDelay, new TypingTick(this));
    }

    private void notifyDone() {
        TypeCallback callback = this.callback;
        if (callback != null) {
            callback.onComplete();
        }
    }

    @Override
    public void act(float delta) {
        // Once finished, the timer is no longer updated, so the callback runs only once per
        // startTyping.
        if(!finished){
            timer.update(delta);
        }
        super.act(delta);
    }

    final void advance() {
        try {
            // Colours glyphs 0 to charIndex white in the font cache; if that throws, the whole
            // label turns white and all the text shows at once.
            getBitmapFontCache().setColors(Color.WHITE,0,charIndex);
        }catch (Exception e){
            setColor(Color.WHITE);
        }
        charIndex++;
        timer.reset();
        SoundManager.getInstance().playSound(AssetPaths.textSound);
    }

    final void finish() {
        finished = true;
        notifyDone();
    }

    public TypewriterLabel setCallback(TypeCallback callback) {
        this.callback = callback;
        return this;
    }

    public TypewriterLabel startTyping(String s) {
        setColor(Color.CLEAR);
        // The trailing space makes the text one longer, adding one more tick before finish.
        setText(s + " ");
        charIndex = 0;
        finished = false;
        timer.setDuration(charDelay);
        return this;
    }

    public static class TypeCallback {
        // Subclasses supply the completion action.
        public void onComplete() {
            throw null;
        }
    }
}
