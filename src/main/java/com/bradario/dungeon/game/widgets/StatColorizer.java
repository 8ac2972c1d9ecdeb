/*
 * Colors each stat of an item stats window by how it compares with a second item. setItems stores
 * both items, refreshes and shows the window. Each refresh first lets ItemStatsWindow rebuild the
 * stats, then colors the procedural stats. For two weapons, with statCompareEnabled on, it also
 * colors dps, reload delay, shot delay and ammo.
 */
package com.bradario.dungeon.game.widgets;

import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.utils.ObjectMap;
import com.bradario.dungeon.debug.GameCore;
import com.bradario.dungeon.game.Stat;
import com.bradario.dungeon.hero.Item;
import com.bradario.dungeon.hero.StatNames;
import com.bradario.dungeon.util.GameUtils;

public class StatColorizer extends ItemStatsWindow {
    private Item compareItem;

    private void applyDiffColors(Item base, Item compare) {
        for (ObjectMap.Entry<String, Stat> entry : base.getProceduralStats()) {
            Stat left = entry.value;
            // Stats whose enabled flag is true are skipped and are not recolored here.
            if (left.enabled) continue;

            Stat right = compare.getStat(left.name);
            // A stat with no match by name in the compared item, or one of a different type, is
            // shown white instead of compared.
            Color color = right != null && right.type == left.type
                    ? GameUtils.getStatColor(left, right)
                    : Color.WHITE;

            setStatColor(left.name, color);
        }
    }

    private void applyStatColors() {
        // Each pair of values goes to GameUtils with its stat name, and the resulting color is set
        // on the row of that same name.
        Color dpsColor = GameUtils.getStatColorByName(item.getDps(), compareItem.getDps(), StatNames.dpsKey);
        setStatColor(StatNames.dpsKey, dpsColor);
        Color reloadColor = GameUtils.getStatColorByName(
                item.getParam(StatNames.reloadDelayKey).getCurrentValue(),
                compareItem.getParam(StatNames.reloadDelayKey).getCurrentValue(),
                StatNames.reloadDelayKey);
        setStatColor(StatNames.reloadDelayKey, reloadColor);
        Color shotColor = GameUtils.getStatColorByName(
                item.getParam(StatNames.shotDelayKey).getCurrentValue(),
                compareItem.getParam(StatNames.shotDelayKey).getCurrentValue(),
                StatNames.shotDelayKey);
        setStatColor(StatNames.shotDelayKey, shotColor);
        Color ammoColor = GameUtils.getStatColorByName(
                item.getParam(StatNames.ammoKey).getCurrentValue(),
                compareItem.getParam(StatNames.ammoKey).getCurrentValue(),
                StatNames.ammoKey);
        setStatColor(StatNames.ammoKey, ammoColor);
    }

    public void setItems(Item base, Item compare) {
        item = base;
        compareItem = compare;
        refreshStats();
        show();
    }

    @Override
    public void refreshStats() {
        super.refreshStats();
        if (item != null) {
            applyDiffColors(item, compareItem);
        }
    }

    @Override
    protected void refreshWeaponStats() {
        super.refreshWeaponStats();
        // If either item is not a weapon, or the global flag is off, these four rows are left as
        // the base refresh set them.
        if (item.isWeapon() && compareItem.isWeapon() && GameCore.statCompareEnabled) {
            applyStatColors();
        }
    }
}
