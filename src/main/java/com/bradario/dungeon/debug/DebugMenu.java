/*
 * Builds a debug overlay: a log console plus columns of toggle labels, one-shot action labels and
 * counters, all in one table centred on the stage, with a separate button above the top edge that
 * opens and closes it. Each listener gets this menu so it can reach the package-visible labels and
 * counters and call hideMenu. Showing the panel pauses the game through GameCore.instance and
 * hiding it resumes the game. The constructor ends hidden, so building a menu also calls resume.
 * Log text reaches the console only while GameCore.showOverlay is true.
 */
package com.bradario.dungeon.debug;

import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.Touchable;
import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.badlogic.gdx.scenes.scene2d.ui.Table;
import com.badlogic.gdx.utils.Align;
import com.bradario.dungeon.game.GameManager;
import com.bradario.dungeon.pooling.Container;
import com.bradario.dungeon.pooling.GameStage;

public class DebugMenu extends Container {
    // must stay above the labels that use it
    private Label.LabelStyle labelStyle = LabelStyles.outline20Style;
    Label infoLabel = new Label("info", labelStyle);
    private Label dieLabel = new Label("die", labelStyle);
    Label physLabel = new Label("phys", labelStyle);
    Label shapeLabel = new Label("shape", labelStyle);
    Label ragdollLabel = new Label("ragdoll", labelStyle);
    private Label debugButton = new Label("debug_menu", labelStyle);

    private Label fastStartLabel = new Label("fast start", labelStyle);
    private Label resetSavesLabel = new Label("resetSaves", labelStyle);
    private Label finishMapLabel = new Label("finishMap", labelStyle);
    private Label finishGymLabel = new Label("finishGym", labelStyle);
    private Label zoomLabel = new Label("zoom", labelStyle);
    Label adminLabel = new Label("admin", labelStyle);
    Label noAdsLabel = new Label("no ads", labelStyle);
    Label godModeLabel = new Label("godMode", labelStyle);
    private Label shopLabel = new Label("shop", labelStyle);
    private Label raisedItemsLabel = new Label("raisedItems", labelStyle);

    Counter keyStat = new Counter(1f, 1, " KEY");
    Counter coinStat = new Counter(25000f, 500, " COIN");
    Counter hashStat = new Counter(1000f, 500, " HASH");
    Counter expStat = new Counter(10f, 5, " EXP");
    private Counter lvlStat = new Counter("LVL");
    Counter dtStat = new Counter(1f, 0.5f, "dt");
    Counter battleStat = new Counter(1f, 50f, "battle");
    Counter battleStepStat = new Counter(50f, 1f, "battleStep");
    Counter microwaveStat = new Counter(1f, 1f, " MICROWAVE");

    /**
     * The console is centerX minus 20 units wide and worldHeight minus 60 tall.
     */
    private DebugConsole console = new DebugConsole(GameStage.centerX - 20, GameStage.worldHeight - 60);
    Table table = new Table();

    public DebugMenu() {
        table.align(Align.center);
        // Only the children take touches, so taps on empty space around the panel reach the game
        // below.
        setTouchable(Touchable.childrenOnly);
        infoLabel.addListener(new DebugToggleListener(this));
        physLabel.addListener(new TogglePhysListener(this));
        shapeLabel.addListener(new ToggleShapeListener(this));
        ragdollLabel.addListener(new ToggleRagdollListener(this));
        adminLabel.addListener(new ToggleAdminListener(this));
        noAdsLabel.addListener(new ToggleNoAdsListener(this));
        godModeLabel.addListener(new ToggleGodModeListener(this));
        shopLabel.addListener(new ShopListener(this));
        raisedItemsLabel.addListener(new RaisedItemsListener(this));

        debugButton.addListener(new PanelToggleListener(this));

        keyStat.addListener(new GiveKeysListener(this));
        coinStat.addListener(new CoinsListener(this));
        hashStat.addListener(new ExpListener(this));
        // Some counters get one listener on the whole actor; the others get separate increment and
        // decrement listeners.
        lvlStat.setIncrementListener(new SkipLevelListener(this));
        lvlStat.setDecrementListener(new ResetListener(this));
        expStat.addListener(new SetLevelListener(this));
        // The up button speeds the game up and the down button slows it down.
        dtStat.setIncrementListener(new SpeedDownListener(this));
        dtStat.setDecrementListener(new SpeedUpListener(this));
        battleStat.setIncrementListener(new DecreaseLevelListener(this));
        battleStat.setDecrementListener(new IncreaseLevelListener(this));
        battleStepStat.setIncrementListener(new ScaleDownListener(this));
        battleStepStat.setDecrementListener(new ScaleUpListener(this));
        resetSavesLabel.addListener(new ResetSavesListener(this));
        finishMapLabel.addListener(new FinishMapListener(this));
        microwaveStat.setIncrementListener(new IncrementMicrowaveListener(this));
        microwaveStat.setDecrementListener(new DecrementMicrowaveListener(this));
        finishGymLabel.addListener(new FinishGymListener(this));
        zoomLabel.addListener(new ZoomListener(this));
        dieLabel.addListener(new KillPlayerListener(this));
        fastStartLabel.addListener(new FastStartListener(this));

        Table counterColumn = new Table();
        Table toggleColumn = new Table();
        Table actionColumn = new Table();
        counterColumn.align(Align.bottom);
        counterColumn.setDebug(true);
        // addRows stacks the actors top to bottom in argument order, one per row.
        addRows(counterColumn, keyStat, coinStat, hashStat, expStat, lvlStat, dtStat, battleStat, battleStepStat, microwaveStat);

        toggleColumn.align(Align.bottom);
        toggleColumn.setDebug(true);
        addRows(toggleColumn, zoomLabel, infoLabel, physLabel, shapeLabel, ragdollLabel, adminLabel, noAdsLabel);

        actionColumn.align(Align.bottom);
        actionColumn.setDebug(true);
        addRows(actionColumn, fastStartLabel, resetSavesLabel, finishMapLabel, finishGymLabel, dieLabel,
                godModeLabel, shopLabel, raisedItemsLabel);

        // No row() call separates these four adds, so they sit side by side in one row, left to
        // right: console, toggles, actions, counters.
        table.add(console).pad(2);
        table.add(toggleColumn).pad(2);
        table.add(actionColumn).pad(2);
        table.add(counterColumn).pad(2);


        // pack() first sizes the table to its content; at zero size, Align.center would put the
        // table's corner, not its middle, at the stage centre.
        table.pack();
        table.setPosition(GameStage.centerX, GameStage.centerY, Align.center);

        // Align.topLeft puts the button's top-left corner at x 150, 10 units above worldHeight.
        debugButton.setPosition(150, GameStage.worldHeight + 10, Align.topLeft);
        addActor(table);
        addActor(debugButton);

        // hideMenu also sets the button to "debug_menu" in yellow and resumes the game.
        hideMenu();

        // These calls run after addRows has painted every row yellow; run before it, a toggle that
        // is off would still show yellow.
        setActiveColor(infoLabel, GameCore.showDebugText);
        setActiveColor(physLabel, GameCore.showPhysicsDebug);
        setActiveColor(shapeLabel, GameCore.showShapes);
        setActiveColor(ragdollLabel, GameCore.showRagdoll);
        setActiveColor(adminLabel, GameCore.debugMode);
        setActiveColor(noAdsLabel, GameManager.getInstance().isRaised());
        setActiveColor(godModeLabel, GameCore.godMode);
    }

    /**
     * Yellow marks an active toggle and red an inactive one; the debug button uses the same pair,
     * yellow while the panel is hidden and red while it is shown.
     */
    public static void setActiveColor(Actor label, boolean active) {
        Color color = active ? Color.YELLOW : Color.RED;
        label.setColor(color);
    }

    final void hideMenu() {
        table.setVisible(false);
        debugButton.setText("debug_menu");
        debugButton.setColor(Color.YELLOW);
        GameCore.instance.resume();
    }

    /**
     * Pauses the game while the panel is up, so the world stands still during debug actions;
     * hideMenu undoes each of these steps.
     */
    final void showMenu() {
        table.setVisible(true);
        debugButton.setText("hide");
        debugButton.setColor(Color.RED);
        GameCore.instance.pause();
    }


    /**
     * Each actor turns yellow, gets 80 units of height and 10 of padding below, and ends its row,
     * so the next actor starts on a new line.
     */
    private static void addRows(Table target, Actor... targets) {
        for (int i = 0; i < targets.length; i++) {
            Actor actor = targets[i];
            actor.setColor(Color.YELLOW);
            target.add(actor).padBottom(10).height(80).row();
        }
    }

    /**
     * Messages logged while showOverlay is false are dropped, not kept for later.
     */
    public void log(String text) {
        if (GameCore.showOverlay) {
            console.addMessage(text);
        }
    }

}
