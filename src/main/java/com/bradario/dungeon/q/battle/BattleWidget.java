/*
 * The battle overlay: it shows the hero's power, energy in three unit slots, three equipment slots
 * with click listeners, an ammo panel and a skill button. The constructor lays everything out and
 * hides the window. setBattle then shows it, binds the hero and battle, and calls refresh, which
 * redraws from the hero's current state. Every refresh step reads hero, so refresh must not run
 * before setBattle.
 */
package com.bradario.dungeon.q.battle;

import com.badlogic.gdx.scenes.scene2d.ui.Table;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;
import com.badlogic.gdx.utils.Align;
import com.badlogic.gdx.utils.Array;
import com.bradario.dungeon.debug.Counter;
import com.bradario.dungeon.debug.GameCore;
import com.bradario.dungeon.lang.Translator;
import com.bradario.dungeon.game.ui.BaseWindow;
import com.bradario.dungeon.pooling.CaptionedImage;
import com.bradario.dungeon.util.ScreenNavigator;
import com.bradario.dungeon.scene.ui.factory.UiFactory;
import com.bradario.dungeon.entity.state.HeroManager;

public class BattleWidget extends BaseWindow {
    /**
     * Null until setBattle; refresh and the update helpers dereference it.
     */
    public BattleUnit hero;
    public PowerWidget powerWidget = new PowerWidget();
    public CaptionedImage skillButton = UiFactory.createButton(Translator.translate("battle"));
    protected Battle battle;
    protected Array<UnitSlot> heroSlots = new Array<>();
    protected Table slotTable = new Table();
    /**
     * Shown only when GameCore.captureEnabled is set, which setBattle checks.
     */
    public Counter captureLabel = new Counter("CAPTURE");
    protected Array<EquipSlot> equipSlots = new Array<>();
    protected Table equipTable = new Table();
    public Table ammoTable = new Table();

    public BattleWidget(float w, float h) {
        super(w, h);

        equipTable.align(Align.top);
        // Each of the three equipment slots gets its own click listener, built with this widget
        // and that slot.
        for (int i = 0; i < 3; i++) {
            EquipSlot slot = new EquipSlot(i);
            equipTable.add(slot).minHeight(slot.getHeight());
            equipSlots.add(slot);
            slot.addListener(createSlotListener(slot));
        }
        equipTable.pack();
        addActor(equipTable);

        // Centred at 45% of the window height; the table is filled by the loop further down.
        slotTable.setPosition(centerX(), getHeight() * 0.45f, Align.center);

        skillButton.setPosition(getWidth() - 20, 20, Align.bottomRight);
        final int dx = 20;
        powerWidget.setPosition(dx, getHeight() - 70, Align.topLeft);
        equipTable.setPosition(getWidth() - 20, getHeight() - 70, Align.topRight);
        // Anchored 30 pixels above the top edge, so it sits outside the window bounds.
        captureLabel.setPosition(centerX(), getHeight() + 30, Align.bottom);
        captureLabel.setDebug(true, true);

        addActor(skillButton);
        addActor(powerWidget);
        addActor(captureLabel);
        addActor(slotTable);

        // Three fixed 173 by 173 unit slots, each later showing the same energy text.
        for (int i = 0; i < 3; i++) {
            UnitSlot slot = new UnitSlot(173, 173);
            slotTable.add(slot);
            heroSlots.add(slot);
        }

        addActor(ammoTable);
        ammoTable.align(Align.top);
        // Right edge at x = -150, which places the ammo panel to the left of the window.
        ammoTable.setPosition(-150, getHeight() / 2, Align.right);
        ammoTable.setSize(100, 200);
        // The window stays hidden until setBattle calls show.
        hide();
    }

    private void setSlotsText(String newValue) {
        for (UnitSlot slot : heroSlots) {
            slot.setText(newValue);
        }
    }

    private void updateAmmoVisibility() {
        // A count of 0 or less hides the ammo panel.
        ammoTable.setVisible(hero.getAmmoCount() > 0);
    }

    public void setBattle(Battle b) {
        // show, then the fields, then refresh: refresh reads hero, so the fields must be set
        // before it runs.
        super.show();
        hero = b.getHero();
        battle = b;
        refresh();

        // Clearing first keeps repeated setBattle calls from stacking extra listeners on the
        // button.
        skillButton.clearListeners();
        skillButton.addListener(new SkillClickListener(this));

        captureLabel.setVisible(GameCore.captureEnabled);
    }

    public void setSlotsVisible(boolean value) {
        for (UnitSlot slot : heroSlots) {
            slot.setVisible(value);
        }
    }

    @Override
    public void refresh() {
        // Clears the window title on every refresh.
        titleLabel.setText("");

        String energy = TextFormat.format(hero.getEnergy());
        setSlotsText(energy);

        powerWidget.setValue(hero.getPower() + "");
        updateEquipment();
        updateAmmoVisibility();
    }

    protected void updateEquipment() {
        for (EquipSlot slot : equipSlots) {
            // Each slot receives the whole equipment and the ammo count, not only its own item.
            slot.update(hero.getEquipment(), hero.getAmmoCount());
        }
        // The equipment table was added before the other actors, so it is brought to the front to
        // draw above them.
        equipTable.toFront();
    }

    protected void onFlee() {
        // The hero's state goes to HeroManager before the screen changes.
        HeroManager.INS.update(hero);
        ScreenNavigator.openScreenAfterTransition();
    }

    private ClickListener createSlotListener(EquipSlot slot) {
        return new SlotClickListener(this, slot);
    }
}
