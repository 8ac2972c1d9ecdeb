/*
 * Keeps two static lists of control names, a default set and a shoot set, filled once when the
 * class loads.
 */
package com.bradario.dungeon.q.settings;

import com.badlogic.gdx.utils.Array;

/**
 * This class contains names of control elements.
 */
public class ControlNames {
    /**
     * Created at its declaration, which runs before the static block below adds to it;
     * shootControlNames is instead created inside that block.
     */
    public static Array<String> defaultControlNames = new Array<String>();
    public static Array<String> shootControlNames;

    static {
        defaultControlNames.add("myMovingPad");
        defaultControlNames.add("reloadBtn");
        defaultControlNames.add("moveButton");
        defaultControlNames.add("jumpButton");
        defaultControlNames.add("shootButton");
        defaultControlNames.add("reloadBtn");
        defaultControlNames.add("ActiveSkillsView");
        defaultControlNames.add("switchWeaponButton");

        shootControlNames = new Array<String>();
        shootControlNames.add("myMovingPad");
        shootControlNames.add("shootPad");
        shootControlNames.add("moveButton");
        shootControlNames.add("jumpButton");
        shootControlNames.add("shootButton");
    }
}
