/*
 * Drives the first-run tutorial as one integer step stored in preferences under STATE_KEY, from 0
 * up to 10, where 10 counts as finished. Screens call the show methods as they open; each checks
 * the current step (and for some steps the hero level, the next skill cost or a common key in the
 * wallet), disables other controls, places a TutorialArrow by the target and adds a click listener
 * that carries the flow on. setState writes the step and notifies the TutorialEvents dispatcher,
 * and showAlarms hides or locks the controls the player has not reached yet.
 */
package com.bradario.dungeon.tutorial;

import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.Touchable;
import com.badlogic.gdx.scenes.scene2d.utils.Layout;
import com.badlogic.gdx.utils.Align;
import com.badlogic.gdx.utils.Array;
import com.bradario.dungeon.debug.GameCore;
import com.bradario.dungeon.debug.GameObject;
import com.bradario.dungeon.entity.components.level.LootView;
import com.bradario.dungeon.entity.state.HeroManager;
import com.bradario.dungeon.game.GameManager;
import com.bradario.dungeon.q.battle.Battle;
import com.bradario.dungeon.game.dialog.MessageDialog;
import com.bradario.dungeon.hero.Equipment;
import com.bradario.dungeon.hero.Item;
import com.bradario.dungeon.game.hud.BattleHud;
import com.bradario.dungeon.game.hud.StatsPanel;
import com.bradario.dungeon.lang.Translator;
import com.bradario.dungeon.wallet.Wallet;
import com.bradario.dungeon.pooling.SpriteImage;
import com.bradario.dungeon.ui.chest.ChestWindow;
import com.bradario.dungeon.ui.equip.screen.EquipScreen;
import com.bradario.dungeon.ui.equip.slots.view.SlotView;
import com.bradario.dungeon.ui.menu.HeroWindow;
import com.bradario.dungeon.ui.menu.MainHud;
import com.bradario.dungeon.ui.menu.alarm.Alarms;
import com.bradario.dungeon.ui.skills.SkillsWindow;
import com.bradario.dungeon.util.ScreenNavigator;
import com.bradario.dungeon.view.ChestView;

/**
 * This class is preconfigured tutorial sequence for receiving tutorial messages and UI hints for new user
 */
public class Tutorial {
    /**
     * Preferences key for the step; a missing entry reads as 0, the not-yet-started step.
     */
    public static String STATE_KEY = "tut_state";

    /**
     * Actor name given to lock sprites by hideWithLock, so showActor can find and remove one in
     * the same parent.
     */
    public static String LOCK_NAME = "lock";

    /**
     * Strictly earlier: with the stored step 3, isBeforeStep(3) is false and isBeforeStep(4) is
     * true.
     */
    public static boolean isBeforeStep(int state) {
        return getState() < state;
    }

    public static boolean isStepReached(int state) {
        return getState() >= state;
    }

    /**
     * True only while the stored step equals 10 exactly.
     */
    public static boolean isFinished() {
        return getState() == 10;
    }

    /**
     * Read from preferences on every call, so each check sees the latest value written by
     * setState.
     */
    public static int getState() {
        return GameManager.getInstance().getPrefs().getInt(STATE_KEY, 0);
    }

    /**
     * Each call moves exactly one step, for example 3 to 4, and goes through setState so listeners
     * are told.
     */
    public static void advance() {
        setState(getState() + 1);
    }

    /**
     * At step 1 points an arrow at the battle button; ClearArrowClick on that button handles the
     * tap.
     */
    public static void showStepOne(MainHud mainHud) {
        if (isAtStep(1)) {
            TutorialArrow arrow = new TutorialArrow();
            // The offsets are in the parent's coordinates, because the arrow is added to the
            // button's parent rather than to the button.
            arrow.setArrowPosition(mainHud.topBar.battleButton.getX(Align.center) + 50,
                    mainHud.topBar.battleButton.getY(Align.center) + 50, true);
            mainHud.topBar.battleButton.getParent().addActor(arrow);
            mainHud.topBar.battleButton.addListener(new ClearArrowClick(mainHud, arrow));
        }
    }

    /**
     * Disables the backpack and battle buttons and marks the skills button, so the player is
     * steered there; EnableAfterRemoveClick receives the HUD and the arrow.
     */
    public static void showStepTwo(MainHud mainHud) {
        // Step 2 waits until the hero can pay the next skill level.
        if (isItemUnlocked() && isAtStep(2)) {
            mainHud.menu.backpackButton.setTouchable(Touchable.disabled);
            mainHud.topBar.battleButton.setTouchable(Touchable.disabled);

            TutorialArrow arrow = new TutorialArrow();
            arrow.setArrowPosition(mainHud.menu.skillsButton.getX(Align.center) + 50,
                    mainHud.menu.skillsButton.getY(Align.center) + 50, true);
            mainHud.menu.skillsButton.getParent().addActor(arrow);
            mainHud.menu.skillsButton.addListener(new EnableAfterRemoveClick(mainHud, arrow));
        }
    }

    /**
     * Step 9 opens at hero level 9; at step 9 with level 8 this is false, and showAlarms keeps the
     * collector button locked.
     */
    public static boolean isStepNineReady() {
        return isAtStep(9) && (getPlayerLevel() >= 9);
    }

    /**
     * True at step 6 once the game reports the weapon slot usable; showStepFour, showHeroStep and
     * showCrateHint all key off it.
     */
    public static boolean isHeroTutorialDue() {
        return GameManager.getInstance().canUseItem(Equipment.weaponSlot) &&
                isAtStep(6);
    }

    /**
     * Asks the game manager whether the player holds enough hashes for the hero's next skill-tree
     * cost.
     */
    private static boolean isItemUnlocked() {
        return GameManager.getInstance()
                .hasHashes(GameManager.getInstance()
                        .getHero()
                        .skillTree
                        .getNextCost());
    }

    private static int getPlayerLevel() {
        return GameManager.getInstance()
                .getHero()
                .getLevel();
    }

    /**
     * Checks the wallet for an amount of 1 of "common_key"; this gates the chest part of step 3.
     */
    private static boolean isCommonKeyDone() {
        return GameManager.getInstance().getWallet().hasAmount("common_key", 1L);
    }

    public static boolean isAtStep(int step) {
        return getState() == step;
    }

    /**
     * Moves from 0 to 1 only; any later step is left alone, so it can run on every stage
     * completion.
     */
    public static void beginIfFirst() {
        if (isAtStep(0)) {
            advance();
        }
    }

    /**
     * At step 0 resets the hero and opens the next screen through a transition, returning true; at
     * any other step it does nothing and returns false. The step itself is not changed here.
     */
    public static boolean tryStartTutorial() {
        boolean isStarted = false;
        if (isAtStep(0)) {
            HeroManager.INS.reset();
            ScreenNavigator.openScreenAfterTransition();
            isStarted = true;
        }
        return isStarted;
    }

    /**
     * Writes the step before notifying, so dispatcher listeners that call getState read the new
     * value.
     */
    public static void setState(int i) {
        GameManager.getInstance().getPrefs().putInt(STATE_KEY, i);

        TutorialEvents.Dispatcher.instance.onStateChanged(i);
    }

    /**
     * At step 8 with hero level 6 or more, disables the other menu controls and points a rotated
     * arrow at the time reward button.
     */
    public static void showStepEight(MainHud mainHud) {
        if (isStepEightReady()) {
            // Controls are disabled through the MainHud singleton while the arrow is placed from
            // the passed HUD; both go to EnableTouchFinishClick.
            MainHud mh = MainHud.getInstance();
            mh.topBar.eliteChestButton.setTouchable(Touchable.disabled);
            mh.menu.skillsButton.setTouchable(Touchable.disabled);
            mh.menu.backpackButton.setTouchable(Touchable.disabled);
            mh.topBar.battleButton.setTouchable(Touchable.disabled);
            mh.menu.topPanel.setTouchable(Touchable.disabled);
            mh.menu.dailyButton.setTouchable(Touchable.disabled);

            TutorialArrow arrow = new TutorialArrow();
            arrow.setArrowPosition(mainHud.menu.timeRewardButton.getX(Align.center) - 50,
                    mainHud.menu.timeRewardButton.getY(Align.center) - 50, false);
            arrow.setRotation(45f);
            mainHud.menu.timeRewardButton.getParent().addActor(arrow);
            mainHud.menu.timeRewardButton.addListener(new EnableTouchFinishClick(mh, mainHud, arrow));
        }
    }

    /**
     * Same pattern as step 8 with the time reward and shop buttons also disabled, pointing at the
     * collector button once the hero is level 9.
     */
    public static void showStepNine(MainHud mainHud) {
        if (isStepNineReady()) {
            MainHud mh = MainHud.getInstance();
            mh.topBar.eliteChestButton.setTouchable(Touchable.disabled);
            mh.menu.skillsButton.setTouchable(Touchable.disabled);
            mh.menu.backpackButton.setTouchable(Touchable.disabled);
            mh.topBar.battleButton.setTouchable(Touchable.disabled);
            mh.menu.topPanel.setTouchable(Touchable.disabled);
            mh.menu.dailyButton.setTouchable(Touchable.disabled);
            mh.menu.timeRewardButton.setTouchable(Touchable.disabled);
            mh.menu.shopButton.setTouchable(Touchable.disabled);

            TutorialArrow arrow = new TutorialArrow();
            arrow.setArrowPosition(mainHud.topBar.collectorButton.getX(Align.center) - 50,
                    mainHud.topBar.collectorButton.getY(Align.center) - 50, false);
            arrow.setRotation(45f);
            mainHud.topBar.collectorButton.getParent().addActor(arrow);
            mainHud.topBar.collectorButton.addListener(new EnableAllFinishClick(mh, mainHud, arrow));
        }
    }

    /**
     * Hides each target and, when lockOnHide is set, adds a lock sprite at its centre in the same
     * parent with the target's z-index. These locks get no name, so showActor, which looks up
     * LOCK_NAME, does not find them.
     */
    public static void lockButtons(Array<Highlight> highlights) {
        for (Highlight highlight : highlights) {
            highlight.target.setVisible(false);
            if (highlight.lockOnHide) {
                Actor lock = new SpriteImage("lock");
                lock.setPosition(highlight.target.getX(Align.center),
                        highlight.target.getY(Align.center), Align.center);
                highlight.target.getParent().addActor(lock);
                lock.setZIndex(highlight.target.getZIndex());
            }
        }
    }

    /**
     * At step 3 freezes the chest list, reveals the close button (removing its lock) and points at
     * it; StepCompleteListener ends the step on the close click.
     */
    public static void showStepThree(ChestWindow chests) {
        if (isAtStep(3)) {
            chests.view.content.setTouchable(Touchable.disabled);

            showActor(chests.view.closeButton);

            TutorialArrow arrow = new TutorialArrow();
            arrow.setArrowPosition(chests.view.closeButton.getX(Align.center) - 20,
                    chests.view.closeButton.getY(Align.center) - 20, true);
            arrow.setRotation(45f);
            chests.view.closeButton.getParent().addActor(arrow);
            chests.view.closeButton.addListener(new StepCompleteListener(chests, arrow));
        }
    }

    /**
     * Package-level entry to startDialog for the other classes in this package.
     */
    static void runSequence(String text) {
        startDialog(text);
    }

    /**
     * Step 3 in the main menu once a common key is held: blocks skills, backpack and battle and
     * points at the elite chest button; RemoveOnlyClick receives the HUD and the arrow.
     */
    public static void showChestStep(MainHud mainHud) {
        if (isCommonKeyDone() && isAtStep(3)) {
            MainHud mh = MainHud.getInstance();
            mh.menu.skillsButton.setTouchable(Touchable.disabled);
            mh.menu.backpackButton.setTouchable(Touchable.disabled);
            mh.topBar.battleButton.setTouchable(Touchable.disabled);

            TutorialArrow arrow = new TutorialArrow();
            arrow.setArrowPosition(mainHud.topBar.eliteChestButton.getX(Align.center) + 50,
                    mainHud.topBar.eliteChestButton.getY(Align.center) + 50, true);
            mainHud.topBar.eliteChestButton.getParent().addActor(arrow);
            mainHud.topBar.eliteChestButton.addListener(new RemoveOnlyClick(mainHud, arrow));
        }
    }

    /**
     * Step 7 at hero level 3 or more: points a rotated arrow at the daily button with the other
     * main controls disabled.
     */
    public static void showStepSeven(MainHud mainHud) {
        if (isStepSevenReady()) {
            MainHud mh = MainHud.getInstance();
            mh.topBar.eliteChestButton.setTouchable(Touchable.disabled);
            mh.menu.skillsButton.setTouchable(Touchable.disabled);
            mh.menu.backpackButton.setTouchable(Touchable.disabled);
            mh.topBar.battleButton.setTouchable(Touchable.disabled);
            mh.menu.topPanel.setTouchable(Touchable.disabled);

            TutorialArrow arrow = new TutorialArrow();
            arrow.setArrowPosition(mainHud.menu.dailyButton.getX(Align.center) - 50,
                    mainHud.menu.dailyButton.getY(Align.center) - 50, false);
            arrow.setRotation(45f);
            mainHud.menu.dailyButton.getParent().addActor(arrow);
            mainHud.menu.dailyButton.addListener(new EnableTouchEndClick(mh, mainHud, arrow));
        }
    }

    /**
     * The level gates grow by 3 per step: 3 for step 7, 6 for step 8, 9 for step 9; showAlarms
     * uses the same numbers to keep those buttons locked until then.
     */
    public static boolean isStepSevenReady() {
        return isAtStep(7) && (getPlayerLevel() >= 3);
    }

    public static boolean isStepEightReady() {
        return isAtStep(8) && (getPlayerLevel() >= 6);
    }

    /**
     * Runs at step 4, and also at step 6 whenever isHeroTutorialDue holds, pointing at the hero
     * avatar. The listener goes on the top panel, not the avatar, so a tap on that panel counts.
     */
    public static void showStepFour(MainHud mainHud) {
        if (isAtStep(4) || isHeroTutorialDue()) {
            MainHud mh = MainHud.getInstance();
            mh.topBar.eliteChestButton.setTouchable(Touchable.disabled);
            mh.menu.skillsButton.setTouchable(Touchable.disabled);
            mh.menu.backpackButton.setTouchable(Touchable.disabled);
            mh.topBar.battleButton.setTouchable(Touchable.disabled);

            TutorialArrow arrow = new TutorialArrow();
            arrow.setArrowPosition(mainHud.menu.heroPanel.avatar.getX(Align.center) + 50,
                    mainHud.menu.heroPanel.avatar.getY(Align.center) - 50, true);
            arrow.setRotation(135f);
            mainHud.menu.heroPanel.avatar.getParent().addActor(arrow);
            mainHud.menu.topPanel.addListener(new EnableTouchClick(mh, mainHud, arrow));
        }
    }

    /**
     * Makes target visible, then removes the first actor named LOCK_NAME that findActor returns
     * under the parent; if several locks share that parent, it need not be this target's. Target
     * must have a parent.
     */
    public static void showActor(Actor target) {
        target.setVisible(true);
        target = target.getParent().findActor(LOCK_NAME);
        if (target != null) {
            target.remove();
        }
    }

    /**
     * Hides target and, if isLocked, adds a named lock sprite centred on it in the same parent at
     * its z-index, so showActor can later undo both. Target must already have a parent.
     */
    public static void hideWithLock(Actor target, boolean isLocked) {
        target.setVisible(false);
        if (isLocked) {
            Actor lock = new SpriteImage("lock");
            lock.setName(LOCK_NAME);
            lock.setPosition(target.getX(Align.center), target.getY(Align.center), Align.center);
            target.getParent().addActor(lock);
            lock.setZIndex(target.getZIndex());
        }
    }

    /**
     * Collects the controls not yet reached and locks them all at the end. Each block covers the
     * steps before a control's step and, for level- or key-gated steps, the start of that step
     * until the gate opens. At step 7 with hero level 2: the daily, time reward and collector
     * buttons are locked and their alarms removed, while the skills, backpack and chest controls
     * stay visible.
     */
    public static void showAlarms(MainHud hud) {
        if (isFinished()) {
            return;
        }

        Array<Highlight> targets = new Array<>();
        if (isBeforeStep(2)) {
            targets.add(new Highlight(hud.menu.skillsButton, true));
            targets.add(new Highlight(hud.menu.backpackButton, true));

            Alarms.remove("alarm_p_skill_button");
        }
        if (isAtStep(2) && !isItemUnlocked()) {
            targets.add(new Highlight(hud.menu.skillsButton, true));
        }

        if (isBeforeStep(3)) {
            targets.add(new Highlight(hud.topBar.eliteChestButton, true));

            Alarms.remove("chests_button");
        }
        if (isAtStep(3) && !isCommonKeyDone()) {
            targets.add(new Highlight(hud.topBar.eliteChestButton, true));

            Alarms.remove("chests_button");
        }

        if (isBeforeStep(4)) {
            targets.add(new Highlight(hud.menu.heroPanel.avatar, true));
            targets.add(new Highlight(hud.menu.topPanel, false));
            targets.add(new Highlight(hud.menu.heroPanel.levelLabel, false));
            targets.add(new Highlight(hud.menu.heroPanel.levelLabel, false));
            targets.add(new Highlight(hud.menu.topPanel, false));

            Alarms.remove("alarm_hero_button");
        }

        // The hero window's upgrade button stays locked until step 6, the step that
        // isHeroTutorialDue waits for.
        if (isBeforeStep(6)) {
            targets.add(new Highlight(hud.heroWindow.content.upgradeButton, true));
        }
        if (isBeforeStep(7) || (isAtStep(7) && getPlayerLevel() < 3)) {
            targets.add(new Highlight(hud.menu.dailyButton, true));

            Alarms.remove("alarm_daily_button");
            Alarms.remove("alarm_achieve_button");
        }
        if (isBeforeStep(8) || (isAtStep(8) && getPlayerLevel() < 6)) {
            targets.add(new Highlight(hud.menu.timeRewardButton, true));

            Alarms.remove("time_reward_btn");
        }
        if (isBeforeStep(9) || (isAtStep(9) && getPlayerLevel() < 9)) {
            targets.add(new Highlight(hud.topBar.collectorButton, true));

            Alarms.remove("collector_btn");
        }

        // Until the tutorial ends the message dialog's confirm and cancel buttons take no touches;
        // this method never re-enables them.
        if (isBeforeStep(10)) {
            MessageDialog.getInstance().confirmButton.setTouchable(Touchable.disabled);
            MessageDialog.getInstance().cancelButton.setTouchable(Touchable.disabled);
        }
        lockButtons(targets);
    }

    /**
     * When the hero tutorial is due, hides the hero window's close button behind a lock and the
     * equip tab without one, then marks the upgrade tab; UpgradeStepClick on that tab continues.
     */
    public static void showHeroStep(HeroWindow panel) {
        if (isHeroTutorialDue()) {
            hideWithLock(panel.tabs.closeButton, true);
            hideWithLock(panel.tabs.equipTab, false);

            TutorialArrow arrow = new TutorialArrow();
            // The arrow is a child of upgradeTab, so x is made relative by subtracting the first
            // tab's centre: tab centres at 300 and 100 give 300 - 100 + 50 = 250.
            arrow.setArrowPosition(panel.tabs.upgradeTab.getX(Align.center) -
                            panel.tabs.firstTab.getX(Align.center) + 50,
                    panel.tabs.upgradeTab.getY(Align.center) + 50, true);
            panel.tabs.upgradeTab.addActor(arrow);
            panel.tabs.upgradeTab.addListener(new UpgradeStepClick(panel, arrow));
        }
    }

    /**
     * Shows the text in the shared message dialog with a StatsWaitCallback attached.
     */
    private static void startDialog(String text) {
        MessageDialog.show(text)
                .setCallback(new StatsWaitCallback());
    }

    /**
     * At step 1 in battle places an arrow at (50, 50) on the battle actor, and CloseTutorialClick
     * on the battle handles the next tap.
     */
    public static void showIntroStep(Battle battle) {
        if (isAtStep(1)) {
            TutorialArrow arrow = new TutorialArrow();
            arrow.setArrowPosition(50, 50, true);
            battle.addActor(arrow);
            battle.addListener(new CloseTutorialClick());
        }
    }

    /**
     * At step 3 follows the dropped loot with a UnitArrow on the back stage and watches the wallet
     * through CommonKeyListener, which receives the wallet and the hint.
     */
    public static void showRewardStep(LootView view) {
        if (isAtStep(3)) {
            GameObject go = view.getObject();

            UnitArrow hint = new UnitArrow(go);
            GameCore.instance.stageBack.addActor(hint);

            Wallet wallet = GameManager.getInstance().getWallet();
            wallet.addListener(new CommonKeyListener(wallet, hint));
        }
    }

    /**
     * Works only at step 3 with a common key held; points at the first chest and routes its click
     * to ReleaseClick, which receives the chest, the arrow and the window.
     */
    public static void showChestTutorial(ChestWindow chests) {
        // The chest that the step's tap opens shows the list again while its close button is
        // still hidden: the hint stands once.
        if (isCommonKeyDone() && isAtStep(3) && chests.view.closeButton.isVisible()) {
            hideWithLock(chests.view.closeButton, true);

            ChestView chest = chests.firstChest;
            // The chest's own row stays live; the rest of the window is locked.
            for (Actor other : chests.view.content.getChildren()) {
                if (other != chest) other.setTouchable(Touchable.disabled);
            }
            TutorialArrow arrow = new TutorialArrow();
            // The window's list lays its rows out first; the arrow stands over the list, unclipped.
            ((Layout) chest.getParent().getParent()).validate();
            // The chest's centre is converted into the window view's coordinates, since the arrow
            // is added to the view and not to the chest's row.
            Vector2 center = chest.localToActorCoordinates(chests.view, new Vector2(chest.getWidth() / 2, chest.getHeight() / 2));
            arrow.setArrowPosition(center.x + 20, center.y + 20, true);
            chests.view.addActor(arrow);
            chest.addListener(new ReleaseClick(chest, arrow, chests));
        }
    }

    /**
     * At step 4 and only for an amulet item: locks the hero window's close button, freezes the
     * equipment list and marks the slot view; ShowNextClick continues.
     */
    public static void showHeroSelectHint(Item item, SlotView view) {
        if (isAtStep(4) && item.getSlot().equals(Equipment.amuletSlot)) {
            MainHud mainHud = MainHud.getInstance();
            hideWithLock(mainHud.heroWindow.content.closeButton, true);
            mainHud.heroWindow.equipment.list.setTouchable(Touchable.disabled);

            TutorialArrow arrow = new TutorialArrow();
            arrow.setArrowPosition(view.getX(Align.center) + 50,
                    view.getY(Align.center) + 50, true);
            view.addActor(arrow);
            view.addListener(new ShowNextClick(mainHud, view, arrow));
        }
    }

    /**
     * At step 4 hides the close button and upgrade tab behind locks and marks the equip tab, but
     * the listener goes on the hero panel's equip button, so the step continues on that button's
     * click.
     */
    public static void showEquipStep(HeroWindow panel) {
        if (isAtStep(4)) {
            hideWithLock(panel.tabs.closeButton, true);
            hideWithLock(panel.tabs.upgradeTab, true);

            TutorialArrow arrow = new TutorialArrow();
            arrow.setArrowPosition(panel.tabs.equipTab.getX(Align.center) + 50,
                    panel.tabs.equipTab.getY(Align.center) + 50, true);
            panel.tabs.equipTab.addActor(arrow);
            panel.heroPanel.equipButton.addListener(new EquipTutorialClick(panel, arrow));
        }
    }

    /**
     * At step 5 in battle puts a rotated arrow at the stats panel's origin; RemoveArrowClick on
     * the panel receives the panel and the arrow.
     */
    public static void showStepFive(BattleHud panel) {
        if (Tutorial.isAtStep(5)) {
            StatsPanel statsPanel = panel.statsPanel;
            TutorialArrow arrow = new TutorialArrow();
            arrow.setArrowPosition(0, 0, true);
            arrow.setRotation(45f);
            statsPanel.addActor(arrow);
            statsPanel.addListener(new RemoveArrowClick(statsPanel, arrow));
        }
    }

    /**
     * When the hero tutorial is due, leaves the weapon slot as the only slot that takes touches,
     * disables the back button and hero tab, locks the close button, marks the weapon slot's icon
     * and opens the upgrade message.
     */
    public static void showCrateHint(EquipScreen panel) {
        if (isHeroTutorialDue()) {
            EquipScreen view = panel;
            SlotView heroBox = view.content.slotGrid.slots.get(Equipment.weaponSlot);
            for (SlotView hb : view.content.slotGrid.slots.values()) {
                hb.setTouchable(Touchable.disabled);
            }
            // Re-enabling after the loop leaves the weapon slot live; the loop disabled it along
            // with every other slot.
            heroBox.setTouchable(Touchable.enabled);
            view.content.footer.backButton.setTouchable(Touchable.disabled);

            MainHud hud = MainHud.getInstance();
            hideWithLock(hud.heroWindow.content.closeButton, true);
            hud.heroWindow.heroTab.setTouchable(Touchable.disabled);

            TutorialArrow arrow = new TutorialArrow();
            // Raised over its siblings so the arrow added to it draws above the neighbouring
            // slots.
            heroBox.toFront();
            heroBox.addActor(arrow);
            arrow.setArrowPosition(heroBox.getIconX() + 50,
                    heroBox.getIconY() + 50, true);
            heroBox.addListener(new EnableAllClick(hud, view, heroBox, arrow));

            startDialog(Translator.translate("tutorial_upgrade"));
        }
    }

    /**
     * At step 2 inside the skills window: locks its close button and marks the upgrade button;
     * RewardTutorialClick continues.
     */
    public static void showUpgradeHint(SkillsWindow window) {
        if (isAtStep(2)) {
            hideWithLock(window.content.closeButton, true);

            TutorialArrow arrow = new TutorialArrow();
            arrow.setArrowPosition(window.content.upgradeButton.getX(Align.center) + 50,
                    window.content.upgradeButton.getY(Align.center) + 50, true);
            window.content.upgradeButton.getParent().addActor(arrow);
            window.content.upgradeButton.addListener(new RewardTutorialClick(window, arrow));
        }
    }

    /**
     * True from step 4 on, or at step 3 once a common key is held; step 3 without a key gives
     * false.
     */
    public static boolean isPastThreshold() {
        return getState() > 3 || (getState() == 3 && isCommonKeyDone());
    }

    /**
     * One control for lockButtons: the actor to hide and whether a lock sprite marks it.
     */
    public static class Highlight {
        public boolean lockOnHide = true;
        public Actor target;

        public Highlight(Actor actor, boolean lockOnHide) {
            this.target = actor;
            this.lockOnHide = lockOnHide;
        }
    }
}
