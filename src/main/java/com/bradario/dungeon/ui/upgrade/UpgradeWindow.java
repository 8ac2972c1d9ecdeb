/*
 * Extends the item window with an upgrade flow: a circle and a green triangle over the item image,
 * a gauge, equip and upgrade buttons, a progress bar above the info panel, and two price tables.
 * refresh puts the window back into its browsing state. showCostIfHidden fills the stat rows with
 * a green preview and shows the cost table in place of the equip button, reporting whether the
 * table was already visible. startUpgrade hides the upgrade button, runs the progress bar with the
 * given callback and shows the triangle and gauge. hideUpgrade closes the window and hides the
 * triangle and gauge again.
 */
package com.bradario.dungeon.ui.upgrade;

import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.scenes.scene2d.Touchable;
import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.badlogic.gdx.scenes.scene2d.ui.Table;
import com.badlogic.gdx.utils.Align;
import com.badlogic.gdx.utils.ObjectMap;
import com.bradario.dungeon.debug.GameCore;
import com.bradario.dungeon.debug.LabelStyles;
import com.bradario.dungeon.hero.StatNames;
import com.bradario.dungeon.game.items.ItemWindow;
import com.bradario.dungeon.lang.Translator;
import com.bradario.dungeon.pooling.CaptionedImage;
import com.bradario.dungeon.pooling.SpriteImage;
import com.bradario.dungeon.ui.elements.bars.gauge.UpgradeGauge;

public class UpgradeWindow extends ItemWindow {

    public UpgradeGauge gauge = new UpgradeGauge("");
    public CaptionedImage equipButton = new CaptionedImage("upgrade_btn", LabelStyles.outline25Style, Translator.translate("equip"));
    public CaptionedImage upgradeButton = new CaptionedImage("upgrade_btn", LabelStyles.outline25Style, Translator.translate("upgrade"));
    public SpriteImage triangle = new SpriteImage("triangle");
    public SpriteImage circle = new SpriteImage("white_circle");
    public Table statTable = new Table();
    public SpriteImage bitcoinIcon = new SpriteImage("bitcoin");
    public Label costLabel = new Label("10,000", LabelStyles.outline25Style);

    public Table costTable = new Table();
    public SpriteImage costBitcoinIcon = new SpriteImage("bitcoin");
    public Label costAmountLabel = new Label("10,000", LabelStyles.outline25Style);
    public SpriteImage crystalIcon = new SpriteImage("crystal");
    public Label crystalLabel = new Label("3", LabelStyles.outline25Style);

    public UpgradeProgress progressBar;

    public UpgradeWindow() {
        // The circle is centered in imageGroup and hidden; act re-centers it every frame so it
        // follows any size change.
        circle.setPosition(imageGroup.getWidth() / 2, imageGroup.getHeight() / 2, Align.center);
        circle.setAlign(Align.center);
        circle.setVisible(false);
        circle.toBack();
        imageGroup.addActor(circle);


        triangle.setPosition(imageGroup.getWidth() / 2, imageGroup.getHeight() / 2, Align.center);
        triangle.setVisible(false);
        triangle.setColor(Color.GREEN);
        imageGroup.addActor(triangle);

        // The gauge sits at three quarters of the image width and stays hidden until startUpgrade.
        gauge.setPosition(imageGroup.getWidth() * 0.75f, imageGroup.getHeight() / 2, Align.center);
        gauge.hide();
        imageGroup.addActor(gauge);

        // The buttons are centered at one and three quarters of the button group's width, 10 units
        // above its bottom; a width of 400 puts them at 100 and 300.
        equipButton.setPosition(buttonGroup.getWidth() * 0.25f, 10, Align.bottom);
        upgradeButton.setPosition(buttonGroup.getWidth() * 0.75f, 10, Align.bottom);


        // The bar matches the info panel's width and sits on top of it, bottom-left to top-left;
        // it is added to the window, not to a group.
        progressBar = new UpgradeProgress(infoPanel.getWidth(), 20);
        progressBar.setPosition(infoPanel.getX(Align.left), infoPanel.getY(Align.top), Align.bottomLeft);
        addActor(progressBar);

        buttonGroup.addActor(equipButton);
        buttonGroup.addActor(upgradeButton);
        // Both tables take their position from the buttons, so the buttons must be placed first,
        // as they are above.
        buttonGroup.addActor(createStatTable());
        buttonGroup.addActor(createCostTable());
    }

    /**
     * Hiding the equip button lets the cost table, placed at its center, take its spot.
     */
    private void showCost(String cost, String crystalsAmount) {
        addStatRows();
        setCostText(cost, crystalsAmount);
        equipButton.hide();
    }

    private void setCostText(String cost, String crystalsAmount) {
        costAmountLabel.setText(cost);
        crystalLabel.setText(crystalsAmount);
        costTable.setPosition(equipButton.getX(Align.center), equipButton.getY(Align.center), Align.center);
        costTable.setVisible(true);
    }

    /**
     * The cost table's visibility doubles as the flag for whether a cost is on screen; refresh
     * clears it.
     */
    private boolean isCostShown() {
        return costTable.isVisible();
    }

    private Table createStatTable() {


        costLabel.setAlignment(Align.right);
        statTable.add(costLabel);
        // minSize keeps the icon at its sprite size inside the table cell.
        statTable.add(bitcoinIcon).minSize(bitcoinIcon.getWidth(), bitcoinIcon.getHeight());
        statTable.setPosition(upgradeButton.getX(Align.center), upgradeButton.getY(Align.center), Align.center);
        statTable.setVisible(false);
        return statTable;
    }

    private Table createCostTable() {
        costAmountLabel.setAlignment(Align.right);
        crystalLabel.setAlignment(Align.right);
        costTable.add(costAmountLabel);
        costTable.add(costBitcoinIcon).minSize(costBitcoinIcon.getWidth(), costBitcoinIcon.getHeight());
        // row() starts a second line, so the crystal amount appears under the coin amount.
        costTable.row();
        costTable.add(crystalLabel);
        costTable.add(crystalIcon).minSize(crystalIcon.getWidth(), crystalIcon.getHeight());
        costTable.setPosition(equipButton.getX(Align.center), equipButton.getY(Align.center), Align.center);
        costTable.setVisible(false);
        return costTable;
    }

    private void addStatRows() {
        //show all item stats.
        for (ObjectMap.Entry<String, String> entries : item.getStatTexts().entries()) {
            setRowColor(entries.key, Color.GREEN);
            setRowText(entries.key, entries.value);
        }
        // In debug mode the truncated dps is added to the dps row; a dps of 12.7 adds " > +12" to
        // the row's existing text.
        if (GameCore.debugMode && item.hasDps()) {
            int dps = (int) item.getDps();
            Label dpsRow = getRow(StatNames.dpsKey);
            dpsRow.setColor(Color.GREEN);
            dpsRow.setText(dpsRow.getText() + " > +" + dps);
        }

        //thing level
        addLevelRow();
    }

    /**
     * At level 3 this row reads the translated "thing_level" followed by "3 > 4".
     */
    private void addLevelRow() {
        setRowColor("thing_level", Color.GREEN);
        setRowText("thing_level", Translator.translate("thing_level") + " " + item.getLevel()
                + " > " + (item.getLevel() + 1));
    }

    /**
     * The progress bar keeps the callback and runs it once the bar fills, then hides itself.
     */
    public void startUpgrade(Runnable callback) {
        upgradeButton.hide();
        progressBar.start(callback);
        triangle.setVisible(true);
        gauge.setTarget(item);
        gauge.show();
    }

    @Override
    public void act(float delta) {
        super.act(delta);
        circle.setPosition(imageGroup.getWidth() / 2, imageGroup.getHeight() / 2, Align.center);
    }

    /**
     * Rows and cost are filled only when the cost table was hidden; a return of true means it was
     * already showing and nothing changed.
     */
    public boolean showCostIfHidden(String cost, String crystalsAmount) {
        boolean wasShown = isCostShown();
        if (!wasShown) {
            showCost(cost, crystalsAmount);
        }
        return wasShown;
    }

    @Override
    public void refresh() {
        // The parent refresh runs first; the code below then sets this window's own button and
        // table state.
        super.refresh();
        if (item != null) {
            equipButton.show();
            boolean hasUpgrades = item.isUpgradable();
            // A locked item always hides the upgrade button; otherwise the button shows only when
            // the item can still be upgraded.
            if (item.isLocked()) {
                upgradeButton.setVisible(false);
            } else {
                upgradeButton.setVisible(hasUpgrades);
            }
            // The label reads "max" and touch is disabled when no upgrades remain.
            String upgradeBtnLabel = hasUpgrades ? "upgrade" : "max";
            upgradeButton.setText(Translator.translate(upgradeBtnLabel));
            upgradeButton.setTouchable(hasUpgrades ? Touchable.enabled : Touchable.disabled);
            // Hiding both tables and the progress bar clears any cost preview or running upgrade;
            // progressBar.hide also drops a pending callback, so that callback never runs.
            statTable.setVisible(false);
            costTable.setVisible(false);
            progressBar.hide();
            detailsGroup.setVisible(true);
            // The equip button, shown above, ends up visible only for unlocked items.
            equipButton.setVisible(!item.isLocked());
        }
    }

    /**
     * The progress bar is left as it is here; only the window, the triangle and the gauge are
     * hidden.
     */
    public void hideUpgrade() {
        close();
        triangle.setVisible(false);
        gauge.hide();
    }
}
