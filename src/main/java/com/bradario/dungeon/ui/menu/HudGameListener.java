package com.bradario.dungeon.ui.menu;

import com.bradario.dungeon.game.GameManager;
import com.bradario.dungeon.ui.chest.ChestWindow;
import com.bradario.dungeon.ui.menu.alarm.AlarmManager;

/**
 * Keeps the menu's badges on the game: the chests button while a chest key is held, the hero
 * button when a spend falls short.
 */
class HudGameListener extends GameManager.Listener {
    final MainHud hud;

    HudGameListener(MainHud hud) {
        this.hud = hud;
    }

    @Override
    public void onCurrencyChanged(String currency, long newValue) {
        boolean key = false;
        // The badge is lit if any key in ChestWindow.KEYS is held, 1 or more. It is rechecked on
        // every currency change, whichever currency changed.
        for (String k : ChestWindow.KEYS) key |= hud.game.getWallet().hasAmount(k, 1L);
        if (key) AlarmManager.start("chests_button");
        else AlarmManager.stop("chests_button");
    }

    @Override
    public void onNotEnough(String currency) {
        // Any short currency lights the hero button's badge; this listener never stops it.
        AlarmManager.start("alarm_hero_button");
    }
}
