package com.bradario.dungeon.ui.menu;

import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.ui.Table;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;
import com.badlogic.gdx.utils.Align;
import com.bradario.dungeon.game.GameManager;
import com.bradario.dungeon.game.ui.BaseWindow;
import com.bradario.dungeon.hero.Hero;
import com.bradario.dungeon.hero.StatNames;
import com.bradario.dungeon.lang.Translator;
import com.bradario.dungeon.pooling.CaptionedImage;
import com.bradario.dungeon.scene.ui.factory.UiFactory;
import com.bradario.dungeon.ui.elements.controls.StatPanel;

/**
 * The hero window: three tabs, the hero's stats, the equipment page and the hero's upgrades (HP
 * with MP, and damage, a level each for bitcoin). The tutorial reaches the tab row as tabs and as
 * heroPanel (and its parts as content), all of them this window; its equipButton is the one that
 * equips the chosen item, its upgradeButton the one that pays the HP upgrade.
 */
public class HeroMenu extends BaseWindow {
    /**
     * These are aliases for the tutorial; each one is this window.
     */
    public final HeroMenu tabs = this, heroPanel = this, content = this;
    /**
     * firstTab is the same button as heroTab.
     */
    public CaptionedImage heroTab = UiFactory.createButton(Translator.translate("hero")), firstTab = heroTab;
    public CaptionedImage equipTab = UiFactory.createButton(Translator.translate("equip"));
    public CaptionedImage upgradeTab = UiFactory.createButton(Translator.translate("upgrade"));
    public StatPanel stats = new StatPanel();
    public EquipmentScreen equipment = new EquipmentScreen();
    /**
     * This is the item list's own equip button, not a new one. Listeners added through this field
     * land on that button.
     */
    public CaptionedImage equipButton = equipment.list.slot.equipButton;
    /**
     * upgrades must be created before the two fields below, because upgradeRow adds its rows to
     * it.
     */
    public Table upgrades = new Table();
    /**
     * Each call adds a label-and-button row, so HP comes first and damage second. The HP button is
     * the one named upgradeButton.
     */
    public CaptionedImage upgradeButton = upgradeRow(StatNames.hpKey), damageButton = upgradeRow(StatNames.damageKey);
    /**
     * stats starts as the current page, so the first select has a page to hide.
     */
    private Actor page = stats;

    public HeroMenu() {
        super(560, 780);
        Table row = new Table();
        row.add(heroTab, equipTab, upgradeTab);
        // The tab row sits 100 units below the top. tab() hangs each page 130 units below the top.
        row.setPosition(getHalfWidth(), getHeight() - 100);
        addActor(row);
        tab(heroTab, stats);
        tab(equipTab, equipment);
        tab(upgradeTab, upgrades);
        equipment.backButton.addListener(new ClickListener() {
            @Override
            public void clicked(InputEvent event, float x, float y) {
                hide();
            }
        });
        // The window starts hidden; open shows it on the stats page.
        hide();
    }

    private void tab(CaptionedImage button, final Actor content) {
        // Every page is centred across the window, hangs 130 units below its top, and stays hidden
        // until selected.
        content.setPosition(getHalfWidth(), getHeight() - 130, Align.top);
        // A table's rows hang from its top, under the tab row, not centred across it.
        if (content instanceof Table) ((Table) content).top();
        content.setVisible(false);
        addActor(content);
        button.addListener(new ClickListener() {
            @Override
            public void clicked(InputEvent event, float x, float y) {
                select(content);
            }
        });
    }

    public void select(Actor content) {
        // A slot's item list left open closes on every page change (the window's opening too), so the
        // Equip tab shows its slots.
        equipment.itemPanel.close();
        // The old page hides and the new one shows, so only one page is visible at a time.
        page.setVisible(false);
        page = content;
        // Every tab change redraws the stats, the upgrade costs and the slot views.
        refresh();
        page.setVisible(true);
    }

    public void open() {
        // The window always opens on the stats page, whichever tab was shown last.
        select(stats);
        show();
    }

    @Override
    public void refresh() {
        final Hero hero = GameManager.getInstance().getHero();
        // The rows are rebuilt, not updated, so each refresh starts from an empty table.
        stats.clear();
        stats.addRow(Translator.translate(StatNames.levelKey), String.valueOf(hero.getLevel()));
        // HP, MP and damage are cut to whole numbers for display. Move speed and jump are shown as
        // they are.
        stats.addRow(Translator.translate(StatNames.hpKey), String.valueOf((int) hero.getMaxHp()));
        stats.addRow(Translator.translate(StatNames.mpKey), String.valueOf((int) hero.getMaxMp()));
        stats.addRow(Translator.translate(StatNames.damageKey), String.valueOf((int) hero.getDamage()));
        stats.addRow(Translator.translate(StatNames.moveSpeedKey), String.valueOf(hero.getMoveSpeed()));
        stats.addRow(Translator.translate(StatNames.jumpKey), String.valueOf(hero.getJumpHeight()));
        // Each button looks one level ahead. At the limit it shows "max" and is disabled instead
        // of showing a price.
        setCost(upgradeButton, hero.calcHeroUpgradeCost(1), !hero.wouldExceedHpLimit(1));
        setCost(damageButton, hero.calcDamageUpgradeCost(1), !hero.wouldExceedDamageLimit(1));
        equipment.refresh();
    }

    private void setCost(CaptionedImage button, int cost, boolean enabled) {
        button.setText(enabled ? String.valueOf(cost) : Translator.translate("max"));
        button.setEnabled(enabled);
    }

    private CaptionedImage upgradeRow(final String key) {
        CaptionedImage button = UiFactory.createButton("");
        button.addListener(new ClickListener() {
            @Override
            public void clicked(InputEvent event, float x, float y) {
                GameManager game = GameManager.getInstance();
                Hero hero = game.getHero();
                // One listener serves both rows; any key other than HP upgrades damage.
                boolean hp = key.equals(StatNames.hpKey);
                // If the hero cannot pay, nothing changes. The price is the same one-level cost
                // shown on the button.
                if (!game.trySpendBitcoin(hp ? hero.calcHeroUpgradeCost(1) : hero.calcDamageUpgradeCost(1))) return;
                if (hp) {
                    hero.upgradeHp(1);
                } else {
                    hero.upgradeDamage(1);
                }
                // Only a paid upgrade counts toward the quest.
                game.quests.incrementProgress("upgrade_hero");
                refresh();
            }
        });
        upgrades.add(UiFactory.createLabel(Translator.translate(key))).pad(10);
        upgrades.add(button).row();
        return button;
    }
}
