/*
 * Timer callback for TypewriterLabel: while characters remain, it reveals the next one; otherwise
 * it finishes the label, which runs its callback.
 */
package com.bradario.dungeon.tutorial;

import com.bradario.dungeon.pooling.Timer;

class TypingTick extends Timer.Callback {
    final TypewriterLabel label;

    TypingTick(TypewriterLabel typewriterLabel) {
        super();
        label = typewriterLabel;
    }

    @Override
    public void onFinish() {
        if (label.charIndex < label.getText().length())
            label.advance();
        else
            label.finish();
    }
}
