package com.bradario.dungeon.game.popups;

import com.badlogic.gdx.utils.Array;
import com.bradario.dungeon.game.ui.BaseWindow;

/**
 * The windows that are open, in the order they were shown.
 */
public class PopupStack {
    private static final Array<BaseWindow> open = new Array<>();

    public static void push(BaseWindow window) {
        // Removing first keeps each window in the list at most once and moves a window shown again
        // to the end.
        open.removeValue(window, true);
        open.add(window);
    }

    public static void remove(BaseWindow window) {
        open.removeValue(window, true);
    }

    /**
     * Hides every open window, the last shown first.
     */
    public static void closeAll() {
        // Ends only because each hide takes its window off the list (BaseWindow.hide calls
        // remove).
        while (open.size > 0) {
            open.peek().hide();
        }
    }
}
