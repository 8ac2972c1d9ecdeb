package com.bradario.dungeon.scene.ui.factory;

import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.badlogic.gdx.scenes.scene2d.utils.Drawable;
import com.badlogic.gdx.scenes.scene2d.utils.TextureRegionDrawable;
import com.badlogic.gdx.utils.Align;
import com.bradario.dungeon.debug.Assets;
import com.bradario.dungeon.debug.GameCore;
import com.bradario.dungeon.debug.LabelStyles;
import com.bradario.dungeon.pooling.CaptionedImage;
import com.bradario.dungeon.pooling.GameStage;
import com.bradario.dungeon.pooling.SpriteImage;
import com.bradario.dungeon.pooling.SwitchableLabel;
import com.bradario.dungeon.tutorial.TypewriterLabel;
import com.bradario.dungeon.ui.view.ActorPair;

/**
 * Builds the labels, buttons, panels and frames that the windows and screens share, and places
 * them. Images come from the loaded atlases by region name.
 */
public class UiFactory {
    public static final String BUTTON = "upgrade_btn";
    public static final String ACTION_BUTTON = "accept_btn";
    public static final String PANEL = "ui_panel";
    public static final String FRAME = "ui_frame";
    public static final String KNOB = "ui_knob";
    public static final String BADGE = "ui_badge";
    public static final String QUAD = "white_quad";
    /**
     * Split size on all four sides of every stretched image built here: patch, createSizedButton
     * and the buttons' backgrounds.
     */
    private static final int BORDER = 10;

    public static SwitchableLabel createLabel(String text) {
        return new SwitchableLabel(text, LabelStyles.outline25Style);
    }

    /**
     * Style 0 is the plain outlined font, 1 the title colour, any other the large font.
     */
    public static SwitchableLabel createStyledLabel(String text, int style) {
        // Any style other than 0 or 1, negative ones included, gives the large font.
        Label.LabelStyle s = style == 0 ? LabelStyles.outline25Style
                : style == 1 ? LabelStyles.titleStyle : LabelStyles.outline50Style;
        return new SwitchableLabel(text, s);
    }

    public static SwitchableLabel label(String text) {
        return createLabel(text);
    }

    public static SwitchableLabel createSwitchableLabel(String text) {
        return createLabel(text);
    }

    public static SwitchableLabel smallLabel(String text) {
        return new SwitchableLabel(text, LabelStyles.outline15Style);
    }

    public static SwitchableLabel createTitleLabel(String text) {
        return new SwitchableLabel(text, LabelStyles.titleStyle);
    }

    /**
     * A centred label that wraps inside a box of the given size.
     */
    public static SwitchableLabel wrappedLabel(String text, float width, float height) {
        SwitchableLabel label = createLabel(text);
        // The width set below is where lines break; the text is centred in the whole box.
        label.setWrap(true);
        label.setAlignment(Align.center);
        label.setSize(width, height);
        return label;
    }

    public static TypewriterLabel createTypewriterLabel() {
        return new TypewriterLabel(LabelStyles.outline25Style);
    }

    public static CaptionedImage createButton(String text) {
        return new CaptionedImage(BUTTON, LabelStyles.outline25Style, text);
    }

    public static CaptionedImage createActionButton(String text) {
        return new CaptionedImage(ACTION_BUTTON, LabelStyles.outline25Style, text);
    }

    public static CaptionedImage createSizedButton(String text, float width, float height) {
        return new CaptionedImage(BUTTON, LabelStyles.outline25Style, text, BORDER, BORDER, BORDER, BORDER, width, height);
    }

    public static CaptionedImage textButton(String text, float width, float height) {
        return createSizedButton(text, width, height);
    }

    /**
     * A button showing the region of the given name, with no caption.
     */
    public static CaptionedImage iconButton(String region) {
        return new CaptionedImage(region, LabelStyles.outline25Style, "");
    }

    public static SpriteImage buttonBackground(float width, float height) {
        return patch(BUTTON, width, height);
    }

    public static ActorPair overlay(Actor back, Actor front) {
        return new ActorPair(back, front);
    }

    public static SpriteImage createPanel(float width, float height) {
        return patch(PANEL, width, height);
    }

    public static SpriteImage panelBackground(float width, float height) {
        return patch(PANEL, width, height);
    }

    public static SpriteImage createBackground(float width, float height) {
        return patch(PANEL, width, height);
    }

    public static SpriteImage createBox(float width, float height) {
        return patch(PANEL, width, height);
    }

    public static SpriteImage createFrame(float width, float height) {
        return patch(FRAME, width, height);
    }

    /**
     * A plain white rectangle; tint it with withColor.
     */
    public static SpriteImage createRect(float width, float height) {
        // Built with no split sizes, unlike patch, so the whole quad stretches; the size is set
        // afterwards.
        SpriteImage rect = new SpriteImage(QUAD);
        rect.setSize(width, height);
        return rect;
    }

    public static SpriteImage createDivider(float width, float height) {
        return createRect(width, height);
    }

    public static SpriteImage createSpriteImage(float width, float height) {
        return createRect(width, height);
    }

    public static SpriteImage createEmptyIcon() {
        return patch(PANEL, 100, 100);
    }

    public static SpriteImage createBadge() {
        return new SpriteImage(BADGE);
    }

    public static Drawable createKnob(float width, float height) {
        // The knob is looked up in the atlases or as a texture. Its min size is the size a slider
        // draws it at.
        TextureRegionDrawable knob = new TextureRegionDrawable(Assets.findRegionOrTexture(KNOB));
        knob.setMinSize(width, height);
        return knob;
    }

    /**
     * Centres actor on target: inside it when target is its parent, else on it as a sibling.
     */
    public static void centerOn(Actor actor, Actor target) {
        // When target holds actor, parent-relative coordinates are used. Otherwise actor and
        // target must share a parent, or target's position is in another space.
        if (actor.getParent() == target) {
            actor.setPosition(target.getWidth() / 2f, target.getHeight() / 2f, Align.center);
        } else {
            actor.setPosition(target.getX(Align.center), target.getY(Align.center), Align.center);
        }
    }

    public static void align(Actor actor, Actor target) {
        centerOn(actor, target);
    }

    /**
     * Centres child in parent, whose child it will be; it is not added here, so the caller decides
     * the draw order (TaskCard adds its background first).
     */
    public static void attachTo(Actor child, Group parent) {
        // Only the parent's size is used, so the parent must be sized first; the position is in
        // parent coordinates.
        child.setPosition(parent.getWidth() / 2f, parent.getHeight() / 2f, Align.center);
    }

    /**
     * Places window in the middle of parent, whose child it is or will be; it is not added here.
     */
    public static void registerWindow(Actor window, Group parent) {
        // Only the parent's size is used, so the parent must be sized first.
        window.setPosition(parent.getWidth() / 2f, parent.getHeight() / 2f, Align.center);
    }

    public static void addToStage(Actor actor) {
        // Adding an actor that is already on a stage moves it to the top of this stage's draw
        // order.
        GameCore.instance.stageMid.addActor(actor);
    }

    /**
     * Centres a dialog on the screen.
     */
    public static void applyStyle(Actor dialog) {
        // Uses the world centre, so it only centres an actor that sits directly on a stage's root.
        dialog.setPosition(GameStage.centerX, GameStage.centerY, Align.center);
    }

    /**
     * Grows the image, keeping its aspect, until it covers the world, and centres it.
     */
    public static void fillScreen(SpriteImage image) {
        // The larger ratio wins, so no edge stays uncovered. A 1000 by 500 image on a 1920 by 1080
        // world scales by max(1.92, 2.16) = 2.16 to 2160 by 1080, and the extra width spills off
        // the left and right.
        float scale = Math.max(GameStage.worldWidth / image.getWidth(), GameStage.worldHeight / image.getHeight());
        image.setSize(image.getWidth() * scale, image.getHeight() * scale);
        image.setPosition(GameStage.centerX, GameStage.centerY, Align.center);
    }

    private static SpriteImage patch(String region, float width, float height) {
        return new SpriteImage(region, BORDER, BORDER, BORDER, BORDER, width, height);
    }
}
