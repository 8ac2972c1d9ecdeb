/*
 * Shows a timestamped log in a wrapped yellow label. Each addMessage call prefixes the current
 * time, appends the line to messages, drops the oldest lines past 35 and rebuilds the label text
 * from the whole list.
 */
package com.bradario.dungeon.debug;

import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.scenes.scene2d.Touchable;
import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.badlogic.gdx.utils.Align;
import com.badlogic.gdx.utils.Array;
import com.bradario.dungeon.pooling.Container;
import com.bradario.dungeon.util.TimeUtils;

public class DebugConsole extends Container{
    public Array<String> messages = new Array<String>();
    private Label messageLabel;

    public DebugConsole(float width, float height){
        super(width, height);
        messageLabel = new Label("2342342342342\n34234", LabelStyles.outline15Style);
        messageLabel.setAlignment(Align.topLeft);
        messageLabel.setSize(width, height);
        messageLabel.setWrap(true);
        addActor(messageLabel);

        // The console ignores touches, so clicks fall through to whatever lies under it.
        setTouchable(Touchable.disabled);
        setDebug(true);
        messageLabel.setColor(Color.YELLOW);
    }

    public void addMessage(String text){
        String time = "["+ TimeUtils.currentTime() +"] ";
        text = time + text;
        messages.add(text);
        // keep only the newest 35 lines
        int difference = messages.size - 35;
        if(difference > 0){
            // Array.removeRange includes both ends, so exactly difference items go: with 36
            // messages, difference is 1 and only index 0 is removed.
            messages.removeRange(0, difference - 1);
        }
        String message = "";
        // Every line ends in a newline, the last included. Lines changed directly in messages show
        // only after the next addMessage.
        for(String m: messages){
            message += m + "\n";
        }
        messageLabel.setText(message);
    }

    @Override
    public void clear(){
        messageLabel.setText("");
        messages.clear();
    }
}
