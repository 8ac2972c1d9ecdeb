/*
 * Fills a stat panel with a help table where each row pairs a translated stat name with a
 * translated explanation. Two extra rows appear only when the global extended-stats flag is on.
 * setPanel must run before populate, which clears the panel, adds the rows in a fixed display
 * order and then lays the panel out.
 */
package com.bradario.dungeon.ui.menu;

import com.bradario.dungeon.debug.GameCore;
import com.bradario.dungeon.lang.Translator;
import com.bradario.dungeon.hero.StatNames;
import com.bradario.dungeon.ui.elements.controls.StatPanel;

public class AboutPage {

    /**
     * Set only by setPanel; populate uses it without a null check, so calling populate first
     * throws a NullPointerException.
     */
    private StatPanel panel;

    public void setPanel(StatPanel panel) {
        this.panel = panel;
    }

    /**
     * Clearing first lets populate be called again without duplicating rows.
     */
    public void populate() {
        panel.clear();
        panel.addRow(Translator.translate(StatNames.levelKey),
                Translator.translate("about_level"));
        panel.addRow(Translator.translate(StatNames.hpKey),
                Translator.translate("about_hp"));
        panel.addRow(Translator.translate(StatNames.mpKey),
                Translator.translate("about_mp"));
        panel.addRow(Translator.translate(StatNames.defenseKey),
                Translator.translate("about_defense"));

        panel.addRow(Translator.translate(StatNames.damageKey),
                Translator.translate("about_damage"));
        panel.addRow(Translator.translate(StatNames.moveSpeedKey),
                Translator.translate("about_move_speed"));
        panel.addRow(Translator.translate(StatNames.jumpKey),
                Translator.translate("about_jump"));
        panel.addRow(Translator.translate(StatNames.reloadDelayKey),
                Translator.translate("about_reload_delay"));

        panel.addRow(Translator.translate(StatNames.ammoKey),
                Translator.translate("about_ammo"));
        panel.addRow(Translator.translate(StatNames.dodgeKey),
                Translator.translate("about_dodge"));
        panel.addRow(Translator.translate(StatNames.headshotDamageKey),
                Translator.translate("about_headshot_damage"));
        panel.addRow(Translator.translate(StatNames.critChanceKey),
                Translator.translate("about_crit_chance"));
        panel.addRow(Translator.translate(StatNames.critDamageKey),
                Translator.translate("about_crit_damage"));
        panel.addRow(Translator.translate(StatNames.cooldownKey),
                Translator.translate("about_cooldown"));
        panel.addRow(Translator.translate(StatNames.xpKey),
                Translator.translate("about_xp"));
        // The flag is read on every populate call, so a change shows up the next time the table is
        // rebuilt.
        if (GameCore.extendedStatsEnabled) {

            panel.addRow(Translator.translate(StatNames.dpsKey),
                    Translator.translate("about_dps"));
            panel.addRow(Translator.translate(StatNames.accuracyKey),
                    Translator.translate("about_accuracy"));
        }
        // Called once after the last row, so layout sees the final row count: 15 rows, or 17 with
        // extended stats.
        panel.layout();
    }

}
