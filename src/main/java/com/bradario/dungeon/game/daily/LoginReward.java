/*
 * Tracks the daily login reward in the preferences: the day of the last take and the streak day it
 * paid. nextDay derives the streak, take pays and records it, and open redraws the panel. bind
 * must run before open or take, since both use the view.
 */
package com.bradario.dungeon.game.daily;

import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;
import com.bradario.dungeon.game.GameManager;
import com.bradario.dungeon.lang.Translator;
import com.bradario.dungeon.save.FlatKeeper;

/**
 * Login rewards: one take a day; days in a row count up to a week (day n pays n * 100 bitcoin),
 * and a missed day starts the week again.
 */
public class LoginReward {
    public static final String DAY_KEY = "login_day", STREAK_KEY = "login_streak";
    public static final int DAYS = 7, BITCOIN = 100;
    public HeroTitlePanel view;

    public void bind(HeroTitlePanel panel) {
        view = panel;
        view.takeButton.addListener(new ClickListener() {
            @Override
            public void clicked(InputEvent event, float x, float y) {
                take();
            }
        });
    }

    static long today() {
        // Whole days since the epoch in UTC, so a new day starts at UTC midnight.
        return System.currentTimeMillis() / 86400000L;
    }

    /** The day of the week that a take today pays. */
    public int nextDay() {
        FlatKeeper prefs = GameManager.getInstance().getPrefs();
        // A take yesterday continues the streak, wrapping after the seventh day. A stored streak
        // of 3 gives 4, and 7 gives 7 % 7 + 1 = 1. Any other last day restarts at 1.
        return prefs.getLong(DAY_KEY, 0) == today() - 1 ? prefs.getInt(STREAK_KEY, 0) % DAYS + 1 : 1;
    }

    public boolean isTaken() {
        return GameManager.getInstance().getPrefs().getLong(DAY_KEY, 0) == today();
    }

    public void take() {
        if (isTaken()) return;
        FlatKeeper prefs = GameManager.getInstance().getPrefs();
        int day = nextDay();
        // nextDay is read before DAY_KEY is overwritten with today. Otherwise it would see today
        // and return 1.
        prefs.putInt(STREAK_KEY, day);
        prefs.putLong(DAY_KEY, today());
        GameManager.getInstance().addBitcoin(day * BITCOIN);
        open();
    }

    public void open() {
        view.content.clear();
        // Once today's reward is taken, the marker shows the stored day that was paid rather than
        // the next one.
        int day = isTaken() ? GameManager.getInstance().getPrefs().getInt(STREAK_KEY, 1) : nextDay();
        for (int i = 1; i <= DAYS; i++) {
            view.row((i == day ? "> " : "") + Translator.translate("day") + " " + i, i * BITCOIN + " bitcoin");
        }
        view.takeButton.setEnabled(!isTaken());
        view.row(view.takeButton);
        view.show();
    }
}
