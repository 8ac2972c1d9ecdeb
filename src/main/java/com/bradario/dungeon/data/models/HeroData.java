package com.bradario.dungeon.data.models;

import com.badlogic.gdx.utils.Array;
import com.badlogic.gdx.utils.OrderedMap;
import com.bradario.dungeon.game.Stat;

/** The hero's base stats and passive skill ids ("hero_data"). */
public class HeroData {
    public Array<String> skillIds = new Array<>();
    /**
     * Keyed by stat name in the data file's order.
     */
    public OrderedMap<String, Stat> baseStats = new OrderedMap<>();
}
