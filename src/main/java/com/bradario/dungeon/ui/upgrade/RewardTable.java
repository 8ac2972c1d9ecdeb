/*
 * Fills a top-aligned table with one RewardCell per stat, using the SkillData loaded under each
 * stat's name for the icon and the stat's current value for the amount.
 */
package com.bradario.dungeon.ui.upgrade;

import com.badlogic.gdx.scenes.scene2d.ui.Table;
import com.badlogic.gdx.utils.Align;
import com.badlogic.gdx.utils.Array;
import com.bradario.dungeon.data.DataLoader;
import com.bradario.dungeon.data.definitions.SkillData;
import com.bradario.dungeon.game.Stat;

public class RewardTable extends Table {
    static float CELL_SIZE = 60;

    public RewardTable() {

        setSize(CELL_SIZE, CELL_SIZE);
        align(Align.top);
    }

    public void setRewards(Array<Stat> list) {
        // Clearing first makes repeated calls replace the old cells instead of appending to them.
        clear();
        for (int i = 0; i < list.size; i++) {
            SkillData skillData = DataLoader.load(SkillData.class, list.get(i).name);
            RewardCell cell = new RewardCell(skillData.iconName, list.get(i).getCurrentValue());
            // No row() call is made, so every cell lands in a single row.
            add(cell);
        }
    }
}
