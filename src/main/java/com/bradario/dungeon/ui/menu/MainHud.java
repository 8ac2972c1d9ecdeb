/*
 * Builds the main-menu HUD and ties it to game state. Every panel, window and manager is created
 * as a field. initialize then runs a fixed sequence: button listeners, alarm badges, panel setup
 * with game listeners, attaching views to the menu container, tutorial steps, a player-state
 * report and the session start. update ticks the store, timers and time reward and redraws the
 * level and resource bars from the hero on each call. dispose removes the game and quest listeners
 * and stops the level-up manager and the session. The static instance is whichever MainHud was
 * built last.
 */
package com.bradario.dungeon.ui.menu;

import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;
import com.badlogic.gdx.utils.Align;
import com.bradario.dungeon.debug.GameCore;
import com.bradario.dungeon.game.GameManager;
import com.bradario.dungeon.ui.chest.ChestWindow;
import com.bradario.dungeon.game.daily.LoginReward;
import com.bradario.dungeon.game.decor.LeftDecor;
import com.bradario.dungeon.game.decor.RightDecor;
import com.bradario.dungeon.hero.Hero;
import com.bradario.dungeon.hero.HeroLevel;
import com.bradario.dungeon.game.inventory.InventoryPanel;
import com.bradario.dungeon.game.popup.PopupDialog;
import com.bradario.dungeon.game.popup.PopupPanel;
import com.bradario.dungeon.ui.reward.ActionSelector;
import com.bradario.dungeon.game.session.SessionManager;
import com.bradario.dungeon.game.status.StatusBar;
import com.bradario.dungeon.game.timereward.TimeRewardController;
import com.bradario.dungeon.game.timers.TimerRegistry;
import com.bradario.dungeon.pooling.ConsumeTouchListener;
import com.bradario.dungeon.quest.QuestPanel;
import com.bradario.dungeon.quest.logic.QuestManager;
import com.bradario.dungeon.quest.model.QuestType;
import com.bradario.dungeon.tutorial.Tutorial;
import com.bradario.dungeon.ui.backpack.BackpackPanel;
import com.bradario.dungeon.ui.bottom.BottomBar;
import com.bradario.dungeon.ui.core.hud.HudPanel;
import com.bradario.dungeon.scene.ui.factory.UiFactory;
import com.bradario.dungeon.ui.levelup.LevelUpManager;
import com.bradario.dungeon.ui.map.MapPanel;
import com.bradario.dungeon.ui.menu.alarm.AlarmManager;
import com.bradario.dungeon.ui.rewards.RewardPanel;
import com.bradario.dungeon.ui.skills.SkillsWindow;
import com.bradario.dungeon.ui.store.StorePanel;
import com.bradario.dungeon.util.PlatformBridge;

public class MainHud {
    /**
     * Set by the constructor; getInstance returns null until a MainHud has been built.
     */
    private static MainHud instance;

    public GameManager game = GameManager.getInstance();


    public PortalMenu topBar = new PortalMenu();

    public MainMenuUI menu = new MainMenuUI();
    /** The hero window (equipment and upgrade), whose parts the tutorial's hero steps lock. */
    public HeroWindow heroWindow = new HeroWindow();

    public HudPanel hudPanel = new HudPanel();
    public BackpackPanel backpackPanel = new BackpackPanel();

    /**
     * Three separate QuestPanel instances back the quest, progress and achievements views, and
     * each is set up and attached on its own.
     */
    public QuestPanel questPanel = new QuestPanel();

    public QuestPanel progressPanel = new QuestPanel();

    public StorePanel storePanel = new StorePanel();
    public InventoryPanel inventoryPanel = new InventoryPanel();
    public ChestWindow chestPanel = new ChestWindow();

    public LoginReward loginReward = new LoginReward();

    public QuestPanel achievementsPanel = new QuestPanel();

    public AboutPage aboutPage = new AboutPage();
    public CollectionPanel collectionPanel = new CollectionPanel();
    public SkillsWindow skillPanel = new SkillsWindow();
    public ItemPanel itemPanel = new ItemPanel();
    public ActionSelector actionSelector = new ActionSelector();
    public MapPanel mapPanel = new MapPanel();
    public RewardPanel rewardPanel = new RewardPanel();

    public StatusBar statusBar = new StatusBar();
    /**
     * Its constructor reads the hero from GameManager, so building this HUD needs the game and its
     * hero to exist first.
     */
    public LevelUpManager levelUpManager = new LevelUpManager();
    public TimeRewardController timeReward = new TimeRewardController();

    public BottomBar bottomBar = new BottomBar();
    public LeftDecor leftDecor = new LeftDecor();
    public RightDecor rightDecor = new RightDecor();


    private QuestManager.QuestListener questListener = new HudQuestListener(this);
    private GameManager.Listener gameListener = new HudGameListener(this);

    public static MainHud getInstance() {
        return instance;
    }

    public MainHud() {
        // Field initializers have already run at this point, so the instance is published only
        // after every panel exists.
        instance = this;
    }

    /**
     * Each call adds another map-button listener, so calling it twice makes one click run two
     * listeners.
     */
    final void enableTopBar() {
        topBar.setMapOpen(true);
        topBar.mapButton.addListener(new MapButtonListener(this));
    }

    /**
     * Открывает доступ к кнопке карты.
     */
    private void initTopBar() {
        enableTopBar();
    }

    private void setupButtonAlarms() {
        // Each alarm key is tied to one menu or top-bar button; update then refreshes all
        // registered badges once.
        AlarmManager.register("alarm_daily_button", menu.dailyButton);
        AlarmManager.register("alarm_achieve_button", menu.achievementsButton);
        AlarmManager.register("alarm_p_skill_button", menu.skillsButton);
        AlarmManager.register("alarm_hero_button", menu.heroPanel);
        AlarmManager.register("chests_button", topBar.eliteChestButton);
        AlarmManager.register("time_reward_btn", menu.timeRewardButton);
        AlarmManager.register("collector_btn", topBar.collectorButton);
        AlarmManager.register("daily_reward",menu.loginRewardButton);
        AlarmManager.update();
    }

    private void bindListeners() {
        game.addListener(gameListener);
        game.quests.addListener(questListener);
        hudPanel.init();
        backpackPanel.init();
        questPanel.setup();
        progressPanel.setup();
        storePanel.init();
        loginReward.bind(menu.heroTitlePanel);
        achievementsPanel.setup();
        aboutPage.setPanel(menu.aboutPanel);
        aboutPage.populate();
        collectionPanel.refresh();
        skillPanel.init();
        itemPanel.reset();
        rewardPanel.bind(menu.dailyRewardPanel);
        // start may already show the level-up dialog for pending rewards; the dialog joins the
        // menu only later, in setupMenuActors.
        levelUpManager.start();
        timeReward.refreshView();
        statusBar.init();

        bottomBar.init();

        // Opened only after loginReward was bound to the hero title panel above.
        loginReward.open();
        PopupPanel.getInstance().content.reset();
        menu.versionLabel.setText(PlatformBridge.getVersionString()
                + (GameCore.isRunning() ? "-r" : "-d"));
        //Кнопки панели героя
        menu.topPanel.addListener(new TopPanelListener(this));
        menu.skillsButton.addListener(new SkillsButtonListener(this));
        menu.optionsButton.addListener(new OptionsButtonListener(this));
        menu.saveButton.addListener(new SaveButtonListener(this));


        // Each of the popup dialog's three buttons gets its own listener; the right one opens the
        // confirm popup and hides this dialog.
        PopupDialog dialog = menu.dialogPanel;
        dialog.leftButton.addListener(new PopupLeftListener(this, dialog));

        dialog.middleButton.addListener(new PopupMiddleListener(this, dialog));

        dialog.rightButton.addListener(new MenuClickListener(this, dialog));

        PopupPanel.getInstance().primaryButton.addListener(new PopupPrimaryListener(this));
        PopupPanel.getInstance().secondaryButton.addListener(new PopupSecondaryListener(this));
    }

    private void setupMenuActors() {
        // The decor is attached first, but its views are added last, so they draw over everything
        // else in the menu.
        leftDecor.attach(menu, -10, Align.bottomRight);
        rightDecor.attach(menu, 10, Align.bottomLeft);
        menu.addListener(new ConsumeTouchListener());
        menu.addActor(hudPanel.view);
        menu.addActor(skillPanel.view);
        menu.addActor(backpackPanel.view);
        menu.addActor(backpackPanel.confirm);
        menu.addActor(questPanel.dialog);
        menu.addActor(progressPanel.dialog);
        menu.addActor(storePanel.view);
        menu.addActor(inventoryPanel.view);
        menu.addActor(chestPanel.view);
        menu.addActor(collectionPanel.list);
        menu.addActor(loginReward.view);
        menu.addActor(statusBar.view);
        menu.addActor(mapPanel.view);
        menu.addActor(heroWindow);
        menu.addActor(menu.dailyRewardPanel);
        // The windows built by MainMenuUI go in here, between the daily reward panel and the popup
        // panel, which fixes where they stack.
        menu.addMenuActors();
        menu.addActor(PopupPanel.getInstance());
        menu.addActor(achievementsPanel.dialog);
        menu.addActor(timeReward.view);
        // Added after most panels so the level-up dialog draws above them, though the bottom bar,
        // action selector and decor still draw over it.
        menu.addActor(levelUpManager.dialog);
        menu.addActor(bottomBar.view);
        menu.addActor(actionSelector.list);
        menu.addActor(rightDecor.view);
        menu.addActor(leftDecor.view);
        UiFactory.registerWindow(skillPanel.view, menu);
        UiFactory.registerWindow(heroWindow, menu);
        UiFactory.registerWindow(timeReward.view, menu);
        UiFactory.registerWindow(statusBar.view, menu);
        UiFactory.registerWindow(levelUpManager.dialog, menu);
        UiFactory.registerWindow(actionSelector.list, menu);
        UiFactory.registerWindow(bottomBar.view, menu);
        PopupPanel.refresh();

    }

    private void updateResourceBar() {
        Hero hero = GameManager.getInstance().getHero();
        // Value and maximum are both the hero's maximum, so these bars show full; they are re-read
        // on each update call.
        menu.hpBar.setValues(hero.getMaxHp(), hero.getMaxHp());
        menu.mpBar.setValues(hero.getMaxMp(), hero.getMaxMp());
    }

    private void updateLevelBar() {
        HeroLevel level = game.getHero().getLevelData();
        // At max level the panel shows "max" and the XP bar gets next-level XP on both sides;
        // otherwise it shows current XP out of next-level XP, e.g. 40 of 100.
        String levelText = level.isMaxLevel() ? "max" : level.getLevel() + "";
        menu.heroPanel.setLabelText(levelText);

        if (level.isMaxLevel())
            menu.xpBar.setValues(level.getNextLevelXp(), level.getNextLevelXp());
        else
            menu.xpBar.setValues(level.getXp(), level.getNextLevelXp());
    }

    public void setupHudListeners() {

        // The top bar is shown on GameCore's back stage, not inside the menu container.
        topBar.show(GameCore.instance.stageBack);

        topBar.battleButton.addListener(new BattleButtonListener(this));
        // The hell portal enters the hell zone once it is open, as the map's hell row does.
        topBar.hellButton.addListener(new ClickListener() {
            @Override
            public void clicked(InputEvent event, float x, float y) {
                if (mapPanel.isOpen("hell")) mapPanel.enterZone("hell");
            }
        });
        topBar.eliteChestButton.addListener(new EliteChestButtonListener(this));
        topBar.collectorButton.addListener(new CollectorButtonListener(this));

        menu.loginRewardButton.addListener(new LoginRewardButtonListener(this));
        menu.dailyButton.addListener(new DailyButtonListener(this));

        menu.achievementsButton.addListener(new AchievementsButtonListener(this));
        menu.progressButton.addListener(new ProgressButtonListener(this));
        menu.timeRewardButton.addListener(new TimeRewardButtonListener(this));
        menu.backpackButton.addListener(new BackpackButtonListener(this));
        menu.shopButton.addListener(new ClickListener() {
            @Override
            public void clicked(InputEvent event, float x, float y) {
                storePanel.open();
            }
        });
        // Map access is enabled last, after the other top-bar listeners.
        initTopBar();
    }


    public void handleDeepLink(String url) {
        // Checks run in order and the first match wins, so a URL containing both open_shop and
        // open_map opens only the store. "items" must equal the whole URL, while the other keys
        // may appear anywhere in it. A null url throws from contains.
        if (url.contains("open_achievements")) achievementsPanel.showType(QuestType.ACHIEVEMENT);
        else if (url.contains("open_shop")) storePanel.open();
        else if (url.contains("open_map")) mapPanel.open();
        else if (url.contains("open_login_reward")) loginReward.open();
        else if (url.equals("items")) backpackPanel.open();
    }

    //инициализация пользовательского интерфейса
    public void initialize() {
        // Listeners and panel setup run before the views are attached, and the tutorial steps run
        // only once everything is in the menu.
        setupHudListeners();
        setupButtonAlarms();
        bindListeners();
        setupMenuActors();
        Tutorial.showAlarms(this);
        Tutorial.showStepOne(this);
        Tutorial.showStepTwo(this);
        Tutorial.showChestStep(this);
        Tutorial.showStepFour(this);
        Tutorial.showStepSeven(this);
        Tutorial.showStepEight(this);
        Tutorial.showStepNine(this);

        // Sends the hero's power and the current bitcoin and hash totals before the session
        // starts.
        c.a.PlayerStateReport.send(game.getHero().getPower(), game.getBitcoins(), game.getHashes());
        SessionManager.start();
    }

    //очистка ресурсов
    public void dispose() {
        // Listeners are removed first, so no game or quest event reaches the panels disposed
        // below.
        game.quests.removeListener(questListener);
        game.removeListener(gameListener);
        achievementsPanel.dispose();
        levelUpManager.stop();
        statusBar.dispose();
        hudPanel.dispose();
        progressPanel.dispose();
        SessionManager.stop();
    }

    /**
     * dt is passed on to the store, timers and time reward; the bars are redrawn from hero data on
     * every call rather than from events.
     */
    public void update(float dt) {
        storePanel.update(dt);
        TimerRegistry.update(dt);
        updateLevelBar();
        updateResourceBar();
        timeReward.update(dt);
    }

    final void onShow() {
    }

    public void onHide() {
    }

}
