/*
 * Main-menu container the size of the stage, holding the hero panel, XP/HP/MP bars, two columns of
 * menu buttons, a version label and several windows. The constructor places each actor relative to
 * ones already placed: the left column hangs from the hero panel and the right column from the
 * achievements button, each step 50 below the previous one's bottom. It attaches the panel, bars,
 * buttons and label itself and registers its windows with UiFactory. Most of those windows are
 * attached only when addMenuActors runs, so the caller decides where they fall in the draw order.
 */
package com.bradario.dungeon.ui.menu;

import com.badlogic.gdx.scenes.scene2d.Touchable;
import com.badlogic.gdx.utils.Align;
import com.bradario.dungeon.game.menu.MenuButton;
import com.bradario.dungeon.game.daily.HeroTitlePanel;
import com.bradario.dungeon.game.info.InfoPanel;
import com.bradario.dungeon.lang.LanguageWindow;
import com.bradario.dungeon.lang.Translator;
import com.bradario.dungeon.game.popup.PopupDialog;
import com.bradario.dungeon.q.settings.SettingsWindow;
import com.bradario.dungeon.game.settings.SitePanel;
import com.bradario.dungeon.game.widgets.OptionsPanel;
import com.bradario.dungeon.scene.ui.bar.value.ValueBar;
import com.bradario.dungeon.pooling.Container;
import com.bradario.dungeon.pooling.GameStage;
import com.bradario.dungeon.pooling.SwitchableLabel;
import com.bradario.dungeon.ui.elements.controls.StatPanel;
import com.bradario.dungeon.scene.ui.factory.UiFactory;
import com.bradario.dungeon.ui.rewards.DailyRewardPanel;
import com.bradario.dungeon.util.Colors;
import com.fakerandroid.boot.Logger;

public class MainMenuUI extends Container {

    public Container topPanel = new Container(350, 100);

    public AvatarPanel heroPanel = new AvatarPanel();
    public MenuButton
            backpackButton = new MenuButton("menu_backpack_btn", Translator.translate("backpack")),

            skillsButton = new MenuButton("menu_skills_btn", Translator.translate("passive_abilities")),

            optionsButton = new MenuButton("menu_options_btn", Translator.translate("options")),
            saveButton = new MenuButton("menu_save_btn", Translator.translate("cloud_save")),
            dailyButton = new MenuButton("menu_missions_btn", Translator.translate("DAILY")),
            progressButton = new MenuButton("menu_missions_btn", "progress"),
            achievementsButton = new MenuButton("menu_achievements_btn", Translator.translate("achievements_button")),
            loginRewardButton = new MenuButton("menu_login_reward_btn", Translator.translate("login_rewards")),
            timeRewardButton = new MenuButton("time_reward", Translator.translate("time_reward")),
            shopButton = new MenuButton("menu_chest_btn", Translator.translate("shop"));

    public SettingsWindow settingsWindow = new SettingsWindow(true);
    public OptionsPanel gameOptions = new OptionsPanel();

    /**
     * These are built in the constructor body, after the field initializers above have run.
     */
    public LanguageWindow languageWindow ;


    public InfoPanel infoPanel ;

    public SitePanel sitePanel ;

    public HeroTitlePanel heroTitlePanel ;
    public StatPanel aboutPanel ;
    public PopupDialog dialogPanel ;
    public SwitchableLabel versionLabel ;

    public ValueBar xpBar ;
    public ValueBar hpBar ;
    public ValueBar mpBar ;

    public DailyRewardPanel dailyRewardPanel;

    public MainMenuUI() {
        super(GameStage.worldWidth, GameStage.worldHeight);
        Logger.log(".source MainMenuUI.java");
        languageWindow = new LanguageWindow();

        infoPanel = new InfoPanel();

        sitePanel = new SitePanel();

        heroTitlePanel = new HeroTitlePanel();
        aboutPanel = new StatPanel();
        aboutPanel.setVisible(false);
        dialogPanel = new PopupDialog();
        versionLabel = UiFactory.smallLabel("");
        xpBar = new ValueBar("", Colors.cyan, "wave_bar", GameStage.worldWidth / 5, 30);
        hpBar = new ValueBar("", Colors.red, "wave_bar", GameStage.worldWidth / 5, 30);
        mpBar = new ValueBar("", Colors.blue, "wave_bar", GameStage.worldWidth / 5, 30);
        dailyRewardPanel = new DailyRewardPanel();

        // Only children take touches, so empty parts of this full-stage container let input
        // through to actors beneath it.
        setTouchable(Touchable.childrenOnly);

        // The hero panel's top-left sits 25 in from the left and 25 down from the top; it anchors
        // the left column and the bar stack.
        heroPanel.setPosition(25, getHeight() - 25, Align.topLeft);
        // The top panel's top-left corner is pinned to the hero panel's top-left corner, so the
        // two overlap.
        topPanel.setPosition(heroPanel.getX(), heroPanel.getY(Align.top), Align.topLeft);
        // The stack is built upward from the hero panel: XP bar first, then MP bar above it,
        // then HP bar above that.
        xpBar.setPosition(heroPanel.getX(Align.center), heroPanel.getY(Align.bottom), Align.bottomLeft);
        // The XP bar's left edge starts at the hero panel's horizontal center, so the stack sits
        // right of the panel's middle, and each higher bar centers on the one below.
        mpBar.setPosition(xpBar.getX(Align.center), xpBar.getY(Align.top), Align.bottom);
        hpBar.setPosition(mpBar.getX(Align.center), mpBar.getY(Align.top), Align.bottom);
        // Backpack starts on the skills button's spot and is moved under it below.
        backpackButton.setPosition(heroPanel.getX(Align.center), heroPanel.getY(Align.bottom) - 50, Align.top);
        // Skills opens the left column, its top 50 below the hero panel's bottom.
        skillsButton.setPosition(heroPanel.getX(Align.center), heroPanel.getY(Align.bottom) - 50, Align.top);
        // Options is pinned near the bottom edge, its bottom 50 up, in the column the backpack
        // button holds at this moment.
        optionsButton.setPosition(backpackButton.getX(Align.center), 50, Align.bottom);
        // Achievements tops the right column, its top-right corner 100 in from the right and 25
        // down from the top.
        achievementsButton.setPosition(getWidth() - 100, getHeight() - 25, Align.topRight);
        loginRewardButton.setPosition(achievementsButton.getX(Align.center), achievementsButton.getY(Align.bottom) - 50, Align.top);
        // Login-reward starts on the time-reward spot and is moved under it below.
        timeRewardButton.setPosition(achievementsButton.getX(Align.center), achievementsButton.getY(Align.bottom) - 50, Align.top);
        loginRewardButton.setPosition(timeRewardButton.getX(Align.center), timeRewardButton.getY(Align.bottom) - 50, Align.top);
        // Daily, progress and shop continue down the right column, each top 50 below the previous
        // bottom; a button spanning y 500 to 560 puts the next top at 450. Each call reads
        // positions set earlier, so reordering these lines moves later buttons.
        dailyButton.setPosition(loginRewardButton.getX(Align.center), loginRewardButton.getY(Align.bottom) - 50, Align.top);
        progressButton.setPosition(dailyButton.getX(Align.center), dailyButton.getY(Align.bottom) - 50, Align.top);
        backpackButton.setPosition(skillsButton.getX(Align.center), skillsButton.getY(Align.bottom) - 50, Align.top);
        // Save sits above options, its bottom 50 above the options button's top.
        saveButton.setPosition(optionsButton.getX(Align.center), optionsButton.getY(Align.top) + 50, Align.bottom);
        shopButton.setPosition(progressButton.getX(Align.center), progressButton.getY(Align.bottom) - 50, Align.top);
        versionLabel.setAlignment(Align.bottom);
        // The label's bottom edge sits 5 below the hero panel's top, centered on the panel, so it
        // overlaps the panel's top area.
        versionLabel.setPosition(heroPanel.getX(Align.center), heroPanel.getY(Align.top) - 5, Align.bottom);

        // The bars are added before the hero panel, so the panel draws over them where they meet.
        addActor(xpBar);
        addActor(hpBar);
        addActor(mpBar);
        addActor(heroPanel);
        addActor(topPanel);

        addActor(skillsButton);
        addActor(optionsButton);
        addActor(achievementsButton);
        addActor(timeRewardButton);
        addActor(loginRewardButton);
        addActor(dailyButton);
        addActor(progressButton);
        addActor(backpackButton);
        addActor(saveButton);
        addActor(shopButton);
        addActor(versionLabel);

        // Registered but not added here; addMenuActors attaches most of them, and MainHud attaches
        // the daily reward panel.
        UiFactory.registerWindow(settingsWindow, this);
        UiFactory.registerWindow(languageWindow, this);
        UiFactory.registerWindow(heroTitlePanel, this);
        UiFactory.registerWindow(aboutPanel, this);
        UiFactory.registerWindow(dialogPanel, this);
        UiFactory.registerWindow(gameOptions, this);
        UiFactory.registerWindow(dailyRewardPanel, this);
    }

    /**
     * Adds the windows in this order, so later ones, ending with the popup dialog, draw over
     * earlier ones.
     */
    public void addMenuActors() {
        addActor(settingsWindow);
        addActor(gameOptions);
        addActor(languageWindow);
        addActor(infoPanel);
        addActor(sitePanel);
        addActor(heroTitlePanel);
        addActor(aboutPanel);
        addActor(dialogPanel);
    }
}
