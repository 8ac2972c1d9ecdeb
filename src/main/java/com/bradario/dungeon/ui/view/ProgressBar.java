/*
 * Draws a fixed 100 by 20 bar in three layers. A white-pixel nine-patch tinted black forms the
 * background, and a coloured fill actor is scaled horizontally to the progress fraction. A
 * "value/max" text is drawn above the bar while the debug-text flag is on. setProgress updates the
 * fill scale and the text, and draw paints all of them each frame.
 */
package com.bradario.dungeon.ui.view;

import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.g2d.Batch;
import com.badlogic.gdx.graphics.g2d.BitmapFont;
import com.badlogic.gdx.graphics.g2d.NinePatch;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.utils.NinePatchDrawable;
import com.badlogic.gdx.utils.Align;
import com.bradario.dungeon.debug.Asset;
import com.bradario.dungeon.debug.Assets;
import com.bradario.dungeon.debug.GameCore;
import com.bradario.dungeon.pooling.NinePatchActor;

public class ProgressBar extends Actor {
    BitmapFont font;
    private NinePatchDrawable background;
    private NinePatchActor fill;
    private Color color;
    private static String whitePixelRegion = "white_pixel";
    private String text = "";

    public ProgressBar(Color color) {
        font = Assets.getFont(Asset.SHOWCARD_GOTHIC25.toString());
        this.color = color;
        NinePatch ninePatch = new NinePatch(Assets.findRegion(whitePixelRegion), 1, 1, 1, 1);
        background = new NinePatchDrawable(ninePatch);
        // The fill is 93 by 13 and is drawn 3.5 in from the corner, which leaves an even 3.5 black
        // border inside the 100 by 20 background.
        fill = new NinePatchActor(whitePixelRegion, 1, 1, 1, 1, 93, 13);
        setSize(100, 20);
    }

    public void setProgress(float progress, float maxProgress) {
        // For example, progress 30 of a maximum of 120 scales the fill horizontally to 0.25 of its
        // 93 width, about 23 pixels.
        fill.scaleTo(progress / maxProgress, 1f);
        if (GameCore.showDebugText) {
            // The text changes only while debug text is on. If the flag is turned on later, the
            // bar shows the last text built while it was on, or an empty string.
            text = ((int) progress) + "/" + ((int) maxProgress);
        }
    }

    @Override
    public void draw(Batch batch, float parentAlpha) {
        // The black batch tint turns the white-pixel background black. Setting the tint back to
        // white at the end stops it from colouring later draws.
        batch.setColor(Color.BLACK);
        background.draw(batch, getX(), getY(), 100, 20);
        batch.setColor(color);
        fill.setColor(color);
        fill.setPosition(getX() + 3.5f, getY() + 3.5f);
        fill.draw(batch, parentAlpha);
        batch.setColor(Color.WHITE);

        // The text's bottom sits 50 above the bar's top edge.
        if (GameCore.showDebugText)
            font.draw(batch, text, getX(), getY(Align.top) + 50, 100, Align.bottomLeft, false);

    }

    @Override
    public void setColor(Color color) {
        // The field must be updated too, because draw tints the fill from this field and not from
        // the actor's own colour.
        super.setColor(color);
        this.color = color;
    }
}
