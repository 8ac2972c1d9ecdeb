package com.bradario.dungeon.ui.action;

/**
 * What the popup panel is opened for; the key names its text in the translations.
 */
public enum PopupAction {
    CONFIRM("popup_confirm");

    /**
     * This is a translation key, not display text, so translate it before showing it.
     */
    public final String textKey;

    PopupAction(String textKey) {
        this.textKey = textKey;
    }
}
