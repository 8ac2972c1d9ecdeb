/*
 * Builds the options window: a button row under the title, a scrolling two-column grid of sliders
 * and toggles, and an underlined privacy label in the bottom-left corner. Each control gets its
 * own listener object that takes this window, and the slider listeners also take the scroll pane.
 * The sync methods copy values from GameManager into the controls; the constructor runs them once
 * and then hides the window, and refresh runs them again before the base refresh.
 */
package com.bradario.dungeon.q.settings;

import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.badlogic.gdx.scenes.scene2d.ui.ScrollPane;
import com.badlogic.gdx.scenes.scene2d.ui.Table;
import com.badlogic.gdx.utils.Align;
import com.bradario.dungeon.debug.LabelStyles;
import com.bradario.dungeon.game.GameManager;
import com.bradario.dungeon.lang.Translator;
import com.bradario.dungeon.game.ui.BaseWindow;
import com.bradario.dungeon.pooling.CaptionedImage;
import com.bradario.dungeon.pooling.SpriteImage;
import com.bradario.dungeon.scene.ui.factory.UiFactory;

public class SettingsWindow extends BaseWindow {
    public static String TITLE = "SettingsWindow";
    public CaptionedImage homeButton;
    private CaptionedImage handlingButton, langButton;
    SettingsSliderRow musicSlider;
    SettingsSliderRow soundSlider;
    SettingsSliderRow vibroSlider;
    SettingsSliderRow aimSlider;
    private SettingsToggleRow cameraShakeToggle;
    private SettingsToggleRow bloodToggle;
    private SettingsToggleRow notificationToggle;
    GameManager playerData;
    private Label confidentialityLabel;
    private SpriteImage siteIcon;
    private SpriteImage smileIcon;

    public SettingsWindow(boolean fromMainMenu) {
        super(1000, 670);
        playerData = GameManager.getInstance();
        handlingButton = new CaptionedImage("upgrade_btn", LabelStyles.outline25Style, Translator.translate("handling"));
        langButton = new CaptionedImage("upgrade_btn", LabelStyles.outline25Style, Translator.translate("lang"));
        homeButton = new CaptionedImage("sell_btn", LabelStyles.outline25Style, Translator.translate("home"));
        siteIcon = new SpriteImage("ui_site");
        smileIcon = new SpriteImage("smile");
        confidentialityLabel = UiFactory.createLabel(Translator.translate("confidentiality"));

        setName(TITLE);
        setTitleText(Translator.translate("options"));

        Table buttons = new Table();
        buttons.add(handlingButton).padLeft(20);
        buttons.add(langButton).padLeft(20);
        // The home button is always constructed and stays public, but it only joins the row when
        // the window is not opened from the main menu.
        if (!fromMainMenu) {
            buttons.add(homeButton).padLeft(20);
        }
        buttons.pack();
        // Centres the button row under the title with a 40-unit gap; pack above gives it a size,
        // so this top-centre anchor is measured correctly.
        buttons.setPosition(titleLabel.getX(Align.center), titleLabel.getY(Align.bottom) - 40, Align.top);

        // sliderX is passed to each slider row as its width; with a 1000-wide window it is 430,
        // spinnerX is 400 and sliderWidth is 450, the minimum width of the cells in both grid
        // columns.
        final float sliderX = getWidth() / 2 - 70;
        final float spinnerX = getWidth() / 2 - 100;
        final float sliderWidth = getWidth() / 2 - 50;
        musicSlider = new SettingsSliderRow(Translator.translate("music"), sliderX, 0, 1, 0.01f);
        soundSlider = new SettingsSliderRow(Translator.translate("sound"), sliderX, 0, 1, 0.01f);
        // Range 0..200 with step 0.01 because this row is filled from getVibration(), not from a
        // 0..1 volume.
        vibroSlider = new SettingsSliderRow(Translator.translate("vibro"), sliderX, 0, 200f, 0.01f);
        // The aim row snaps in steps of 25 across 0..300, giving thirteen positions.
        aimSlider = new SettingsSliderRow(Translator.translate("aim"), sliderX, 0, 300, 25);
        cameraShakeToggle = new SettingsToggleRow(Translator.translate("camera_shake"), spinnerX, 100);
        bloodToggle = new SettingsToggleRow(Translator.translate("show_blood"), spinnerX, 100);
        notificationToggle = new SettingsToggleRow(Translator.translate("notification"), spinnerX, 100);

        Table smile = new Table();
        smile.add(siteIcon).padRight(50);
        smile.pack();

        // A row ends after every second cell, so the grid has two columns: sliders on the left,
        // toggles or the site icon on the right.
        Table content = new Table();
        content.add(musicSlider).minWidth(sliderWidth);
        content.add(notificationToggle).minWidth(sliderWidth).row();
        content.add(soundSlider).minWidth(sliderWidth);
        content.add(cameraShakeToggle).minWidth(sliderWidth).row();
        content.add(vibroSlider).minWidth(sliderWidth);
        content.add(bloodToggle).minWidth(sliderWidth).row();
        content.add(aimSlider).minWidth(sliderWidth);
        content.add(smile).minWidth(sliderWidth);
        content.pack();

        ScrollPane contentScroll = new ScrollPane(content);
        // The pane is 50 narrower and 200 shorter than the window, 950 by 470 for a 1000 by 670
        // window, and hangs from the bottom centre of the button row.
        contentScroll.setSize(getWidth() - 50, getHeight() - 200);
        contentScroll.setPosition(buttons.getX(Align.center), buttons.getY(Align.bottom), Align.top);
        contentScroll.setOverscroll(false, false);
        // With a negative fling time no fling motion starts after a drag, and with smooth
        // scrolling off the view moves straight to its target.
        contentScroll.setFlingTime(-1);
        contentScroll.setSmoothScrolling(false);
        contentScroll.setFadeScrollBars(false);
        // Keeping touch focus lets a drag that began on a slider go on moving that slider even
        // when the pane starts to scroll.
        contentScroll.setCancelTouchFocus(false);

        ScrollPane.ScrollPaneStyle style = contentScroll.getStyle();
        style.vScrollKnob = UiFactory.createKnob(40f, 40f);

        addActor(buttons);
        addActor(contentScroll);

        Table confiden = new Table();
        confiden.align(Align.bottomLeft);
        confiden.add(confidentialityLabel);
        confiden.row();
        // A 4-tall black rect as wide as the label sits under it as an underline.
        confiden.add(UiFactory.createRect(confidentialityLabel.getWidth(), 4).withColor(0, 0, 0, 1));
        confiden.setPosition(60, 25, Align.bottomLeft);
        addActor(confiden);

        handlingButton.addListener(new HandlingButtonListener(this));
        langButton.addListener(new LanguageButtonListener(this));
        confidentialityLabel.addListener(new PrivacyLabelListener(this));
        musicSlider.addChangeListener(new MusicSliderListener(this, contentScroll));
        soundSlider.addChangeListener(new SoundSliderListener(this, contentScroll));
        vibroSlider.addChangeListener(new VibroSliderListener(this, contentScroll));
        aimSlider.addChangeListener(new AimSliderListener(this, contentScroll));
        cameraShakeToggle.addChangeListener(new CameraShakeToggleListener(this));
        bloodToggle.addChangeListener(new BloodToggleListener(this));
        notificationToggle.addChangeListener(new NotificationToggleListener(this));
        siteIcon.addListener(new SiteIconListener(this));
        // The binder is constructed with this window and not kept in a field.
        new SettingsWindowBinder(this);

        // Listeners are attached before syncAll, so the slider setValue calls there also reach
        // them as change events, since libGDX sliders fire ChangeEvent on programmatic changes by
        // default.
        syncAll();
        hide();
    }

    /**
     * Each sync method copies one GameManager value into one control, so calling a single one
     * after its setting changes updates only that row.
     */
    final void syncMusic() {
        this.musicSlider.setValue(playerData.getMusicVolume());
    }

    final void syncNotification() {
        notificationToggle.setChecked(playerData.isNotificationOn());
    }

    final void syncBlood() {
        bloodToggle.setChecked(playerData.isBloodShown());
    }

    final void syncSound() {
        this.soundSlider.setValue(playerData.getSoundVolume());
    }

    final void syncVibro() {
        vibroSlider.setValue(playerData.getVibration());
    }

    final void syncAim() {
        aimSlider.setValue(playerData.getAimDistance());
    }

    final void syncCameraShake() {
        cameraShakeToggle.setChecked(playerData.isCameraShakeOn());
    }

    @Override
    public void refresh() {
        syncAll();
        super.refresh();
    }

    public void syncAll() {
        syncMusic();
        syncSound();
        syncVibro();
        syncAim();
        syncCameraShake();
        syncBlood();
        syncNotification();
    }
}
