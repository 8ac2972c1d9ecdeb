/*
 * An 850 by 200 box holding a frame, an animated avatar in the lower left and a typewriter text
 * area to its right; typeText starts typing there and returns the label so a callback can be
 * chained.
 */
package com.bradario.dungeon.tutorial;

import com.badlogic.gdx.utils.Align;
import com.bradario.dungeon.game.AssetPaths;
import com.bradario.dungeon.pooling.Container;
import com.bradario.dungeon.pooling.SkeletonActor;
import com.bradario.dungeon.pooling.SpriteImage;
import com.bradario.dungeon.scene.ui.factory.UiFactory;

public class TutorialDialog extends Container {

    protected SkeletonActor avatar = SkeletonActor.obtain(AssetPaths.petCatyPath);
    //UI
    private SpriteImage frame = UiFactory.createFrame(getWidth(), getHeight());
    private TypewriterLabel text = UiFactory.createTypewriterLabel();

    public TutorialDialog() {
        super(850f, 200f);
        avatar.setPosition(20, 20, Align.bottomLeft);
        avatar.setAnimation("idle", true);

        text.setAlignment(Align.left | Align.top);
        text.setWrap(true);
        // The text spans from the avatar's right edge to 20 short of the box's right edge; with an
        // avatar 200 wide, it runs from x 220 to 830.
        text.setWidth(getWidth() - avatar.getWidth() - 40f);
        text.setHeight(getHeight() - 40f);
        // The top-left corner sits 20 below the top, and the height is 40 less than the box, so
        // the text also stops 20 above the bottom.
        text.setPosition(avatar.getX(Align.right), getHeight() - 20f, Align.topLeft);

        // Children draw in the order they are added, so the frame stays behind the avatar and the
        // text.
        addActor(frame);
        addActor(avatar);
        addActor(text);
    }

    /** Empties the text; the avatar and the frame stay. */
    @Override
    public void clear() {
        text.setText("");
    }

    public TypewriterLabel typeText(String s) {
        return text.startTyping(s);
    }
}
