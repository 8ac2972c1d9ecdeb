package com.bradario.dungeon.data.definitions;

import com.badlogic.gdx.utils.OrderedMap;
import com.bradario.dungeon.game.NameHolder;
import com.bradario.dungeon.game.Stat;

/** A passive skill of the hero's skill tree, as the data file "skills" gives it. */
public class SkillData extends NameHolder {
    /**
     * Defaults apply to fields the entry leaves out.
     */
    public int maxLevel = 10;
    public String spriteName = "";
    public String iconName = "";
    public OrderedMap<String, Stat> stats = new OrderedMap<>();
}
