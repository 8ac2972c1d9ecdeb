package com.bradario.dungeon.ui.map;

import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;
import com.bradario.dungeon.data.zones.ZoneNames;
import com.bradario.dungeon.entity.state.HeroManager;
import com.bradario.dungeon.game.GameManager;
import com.bradario.dungeon.lang.Translator;
import com.bradario.dungeon.pooling.CaptionedImage;
import com.bradario.dungeon.q.battle.BattleUnit;
import com.bradario.dungeon.scene.ui.factory.UiFactory;
import com.bradario.dungeon.ui.menu.MenuWindow;
import com.bradario.dungeon.util.ScreenNavigator;

/**
 * The map: the zones, the starting one and the unlocked ones with a button that enters a battle
 * there; locked zones show "???".
 */
public class MapPanel {
    /** The zone a new hero fights in (HeroManager.reset). */
    public static final String START_ZONE = "dungeon";
    public MenuWindow view = new MenuWindow("map");

    public boolean isOpen(String zone) {
        // The start zone is always open, even when it is not in the unlocked list. contains with
        // false compares by equals, not by identity.
        return zone.equals(START_ZONE) || GameManager.getInstance().unlockedZones.contains(zone, false);
    }

    public void open() {
        // The rows are rebuilt on every open, so newly unlocked zones appear.
        view.content.clear();
        // Each row's listener captures its own zone.
        for (final String zone : ZoneNames.names) {
            if (!isOpen(zone)) {
                // A locked zone gets a text-only row with no button.
                view.row("???");
                continue;
            }
            CaptionedImage enter = UiFactory.createActionButton(Translator.translate("battle"));
            enter.addListener(new ClickListener() {
                @Override
                public void clicked(InputEvent event, float x, float y) {
                    enterZone(zone);
                }
            });
            view.row(Translator.translate(zone), enter);
        }
        view.show();
    }

    /** Enters the zone's battle (the map's rows and the menu's hell portal). */
    public void enterZone(String zone) {
        // The zone's battle is the map's one task until it is won.
        BattleUnit unit = new BattleUnit(zone);
        // Tasks are cleared before the battle is added, so no earlier task stays queued with it.
        GameManager.getInstance().getTasks().clear();
        GameManager.getInstance().addTask(unit);
        HeroManager.INS.update(unit);
        // The map is hidden before the screen change starts.
        view.hide();
        ScreenNavigator.openScreenAfterTransition();
    }
}
