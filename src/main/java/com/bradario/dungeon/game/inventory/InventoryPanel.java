package com.bradario.dungeon.game.inventory;

import com.bradario.dungeon.ui.menu.MenuWindow;

/**
 * The menu's inventory window; it stays hidden until something shows it.
 */
public class InventoryPanel {
    /**
     * Holds only the window and no state of its own.
     */
    public MenuWindow view = new MenuWindow("backpack");
}
