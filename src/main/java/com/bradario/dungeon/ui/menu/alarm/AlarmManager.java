package com.bradario.dungeon.ui.menu.alarm;

import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.Touchable;
import com.badlogic.gdx.utils.Align;
import com.badlogic.gdx.utils.ObjectMap;
import com.badlogic.gdx.utils.ObjectSet;
import com.bradario.dungeon.scene.ui.factory.UiFactory;

/**
 * The badge registry: menu buttons are registered under an alarm name, and a started alarm shows a
 * badge in the top-right corner of its button. A removed alarm stays hidden (the tutorial locks it).
 */
public class AlarmManager {
    private static final String BADGE = "alarm_badge";
    private static final ObjectMap<String, Group> buttons = new ObjectMap<>();
    private static final ObjectSet<String> started = new ObjectSet<>();
    private static final ObjectSet<String> removed = new ObjectSet<>();

    /**
     * Registering again replaces the button and lifts an earlier removal. No badge is drawn until
     * the next update.
     */
    public static void register(String name, Group button) {
        buttons.put(name, button);
        removed.remove(name);
    }

    public static void start(String name) {
        started.add(name);
        update();
    }

    public static void stop(String name) {
        started.remove(name);
        update();
    }

    public static void remove(String name) {
        removed.add(name);
        update();
    }

    /**
     * Removal wins over start: a removed alarm stays hidden even while started.
     */
    public static boolean isShown(String name) {
        return started.contains(name) && !removed.contains(name);
    }

    public static void update() {
        // Only registered buttons are redrawn. A name started before it is registered shows after
        // its first update following registration.
        for (ObjectMap.Entry<String, Group> e : buttons) {
            setBadge(e.value, isShown(e.key));
        }
    }

    /**
     * Badges a button outside the registry, such as a quest's take button.
     */
    public static void attach(Group button) {
        setBadge(button, true);
    }

    private static void setBadge(Group button, boolean shown) {
        // The badge is found by name, so each button gets one badge at most, made on first show.
        Actor badge = button.findActor(BADGE);
        if (badge == null && shown) {
            badge = UiFactory.createBadge();
            badge.setName(BADGE);
            badge.setTouchable(Touchable.disabled);
            // Centred on the button's top-right corner; touches pass through to the button.
            badge.setPosition(button.getWidth(), button.getHeight(), Align.center);
            button.addActor(badge);
        }
        if (badge != null) badge.setVisible(shown);
    }
}
