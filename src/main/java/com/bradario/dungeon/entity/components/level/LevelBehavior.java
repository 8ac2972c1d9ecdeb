package com.bradario.dungeon.entity.components.level;

import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.scenes.scene2d.Touchable;
import com.badlogic.gdx.scenes.scene2d.actions.Actions;
import com.badlogic.gdx.utils.Align;
import com.bradario.dungeon.debug.GameCore;
import com.bradario.dungeon.entity.component.base.MainBuilding;
import com.bradario.dungeon.entity.state.HeroManager;
import com.bradario.dungeon.pooling.GameStage;
import com.bradario.dungeon.pooling.SpriteImage;
import com.bradario.dungeon.scene.ui.bar.value.ValueBar;
import com.bradario.dungeon.scene.ui.factory.UiFactory;
import com.bradario.dungeon.util.Colors;

/**
 * A level run by its own rules (the tutorial's) on the main building's waves, boss and result,
 * with its own screen parts: the fading overlay and the boss's bar.
 */
public class LevelBehavior extends MainBuilding {
    public final Overlay overlay = new Overlay();
    /**
     * Its empty title and 400 by 30 size are fixed here; init places and hides it.
     */
    public final ValueBar bossBar = new ValueBar("", Colors.red, "wave_bar", 400, 30);

    public LevelBehavior(HeroManager level) {
        super(level);
    }

    @Override
    public void init() {
        super.init();
        // Centred, with its top edge 20 below the top of the world.
        bossBar.setPosition(GameStage.centerX, GameStage.worldHeight - 20, Align.top);
        // Hidden until updateHud finds the boss fight under way.
        bossBar.setVisible(false);
        GameCore.instance.stageMid.addActor(bossBar);
    }

    /** The boss's bar shows while the boss is fought. */
    protected void updateHud() {
        bossBar.setVisible(state == 2 && boss != null);
    }

    /** A shade over the whole screen in one colour that fades out, then runs what it was given. */
    public static class Overlay {
        private Runnable onComplete;

        public void setOnComplete(Runnable onComplete) {
            this.onComplete = onComplete;
        }

        /** The name, step, loop and place are the art's; the plain shade uses only the colour. */
        public void show(String name, int step, boolean loop, Color color, float... at) {
            // Three world sizes wide and high, shifted back one world size, so it spans
            // -worldWidth to 2 × worldWidth and still fills the screen if the view moves.
            SpriteImage shade = UiFactory.createRect(GameStage.worldWidth * 3, GameStage.worldHeight * 3)
                    .withColor(color.r, color.g, color.b, 1);
            shade.setPosition(-GameStage.worldWidth, -GameStage.worldHeight);
            // The shade never catches clicks while it fades.
            shade.setTouchable(Touchable.disabled);
            // Taken now, so a later setOnComplete does not change a fade that is already running.
            Runnable done = onComplete;
            // The callback runs after the one-second fade, and then the shade removes itself.
            shade.addAction(Actions.sequence(Actions.fadeOut(1f), Actions.run(() -> {
                if (done != null) done.run();
            }), Actions.removeActor()));
            GameCore.instance.stageMid.addActor(shade);
        }
    }
}
