package com.bradario.dungeon.game.windows;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.graphics.g2d.TextureAtlas;
import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.Touchable;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.badlogic.gdx.scenes.scene2d.ui.Table;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;
import com.badlogic.gdx.utils.Align;
import com.bradario.dungeon.debug.GameCore;
import com.bradario.dungeon.debug.LabelStyles;
import com.bradario.dungeon.lang.Translator;
import com.bradario.dungeon.pooling.Container;
import com.bradario.dungeon.pooling.GameStage;

/**
 * Pause control of a level: a pause button in the top-right corner opens the panel, which pauses
 * the game and shows a dimmed frame behind the enter (to the menu), items and talk buttons.
 * The images come from the popup's own atlas, which the level disposes when it closes.
 */
public class PausePopup extends Container {
    public static final String ATLAS = "atlases/pause.atlas";
    /**
     * Static and replaced by each new PausePopup. Button reads it, so buttons must be built after
     * the constructor loads it.
     */
    public static TextureAtlas atlas;

    public Image pauseButton;
    public Image frame;
    public Buttons buttons;
    public Panel panel = new Panel();

    public PausePopup() {
        super(GameStage.worldWidth, GameStage.worldHeight);
        // Each PausePopup loads its own atlas. The level disposes it when it closes.
        atlas = new TextureAtlas(Gdx.files.internal(ATLAS));
        // Only the children take touches; the empty screen area passes through to the level.
        setTouchable(Touchable.childrenOnly);

        frame = new Image(atlas.findRegion("pause_frame"));
        // Full-screen, so while the panel shows, taps land on the frame and not on the level.
        frame.setSize(getWidth(), getHeight());
        buttons = new Buttons();
        buttons.setPosition(getHalfWidth(), getHalfHeight(), Align.center);
        panel.setSize(getWidth(), getHeight());
        panel.addActor(frame);
        panel.addActor(buttons);
        // Hidden until the pause button opens it.
        panel.setVisible(false);

        pauseButton = new Image(atlas.findRegion("pause_btn"));
        pauseButton.setPosition(getWidth() - 20, getHeight() - 20, Align.topRight);
        pauseButton.addListener(new ClickListener() {
            @Override
            public void clicked(InputEvent event, float x, float y) {
                panel.open();
            }
        });
        addActor(pauseButton);
        addActor(panel);
    }

    /**
     * The dimmed layer with the buttons; opening it pauses the game.
     */
    public class Panel extends Container {
        public void open() {
            // The game is paused before the panel shows.
            GameCore.instance.pause();
            // Over whatever the level added to the layer since, so a tap anywhere on it continues.
            PausePopup.this.toFront();
            // Hidden while the panel is open, so pause cannot be pressed twice.
            pauseButton.setVisible(false);
            show();
        }

        public void close() {
            hide();
            // The pause button comes back only once the panel is hidden.
            pauseButton.setVisible(true);
        }
    }

    public static class Buttons extends Table {
        public Button enterButton = new Button("pause_enter", Translator.translate("home"));
        public Button itemButton = new Button("pause_items", Translator.translate("backpack"));
        public Button talkButton = new Button("pause_talk", Translator.translate("talk"));

        Buttons() {
            // Stacked in one column with 15 padding. pack sizes the table so that its centre
            // placement holds.
            add(enterButton).pad(15).row();
            add(itemButton).pad(15).row();
            add(talkButton).pad(15);
            pack();
        }
    }

    /**
     * An image from the popup's atlas with its caption on it.
     */
    public static class Button extends Container {
        public final Image image;

        Button(String region, String text) {
            image = new Image(atlas.findRegion(region));
            setSize(image.getWidth(), image.getHeight());
            Label label = new Label(text, LabelStyles.outline25Style);
            // The label ignores touches, so clicks on the caption reach the image.
            label.setTouchable(Touchable.disabled);
            label.setPosition(getHalfWidth(), getHalfHeight(), Align.center);
            addActor(image);
            addActor(label);
        }

        public void addClickListener(ClickListener listener) {
            // Listens on the image only, which covers the whole button since the button takes the
            // image's size.
            image.addListener(listener);
        }
    }
}
