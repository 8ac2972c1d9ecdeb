package com.bradario.dungeon.battle;

import static org.junit.Assert.assertTrue;

import com.bradario.dungeon.DungeonGame;
import com.bradario.dungeon.debug.GameObject;
import com.bradario.dungeon.entity.component.HashPickup;
import com.bradario.dungeon.entity.components.LootBehavior;
import com.bradario.dungeon.entity.components.Unit;
import com.bradario.dungeon.game.DamageText;
import com.bradario.dungeon.game.GameManager;
import com.bradario.dungeon.game.hud.BattleHud;
import com.bradario.dungeon.screens.DungeonScreen;
import com.bradario.dungeon.ui.RunningGame;
import com.bradario.dungeon.ui.menu.MainHud;
import com.bradario.dungeon.world.targeting.Targeting;

import org.junit.AfterClass;
import org.junit.FixMethodOrder;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.junit.runners.MethodSorters;
import org.robolectric.RobolectricTestRunner;

/**
 * A player's progress through levels on the running game: what the monsters pay, the map's zones
 * and their bosses, and the quests that count the fights.
 */
@RunWith(RobolectricTestRunner.class)
@FixMethodOrder(MethodSorters.NAME_ASCENDING)
public class MapProgressTest {
    private static RunningGame game;
    private static MainHud hud;

    @AfterClass
    public static void close() throws Exception {
        if (game != null) RunningGame.exit();
    }

    /** Opens the menu anew past the tutorial, with no window open. */
    private static void menu() throws Exception {
        if (game == null) game = new RunningGame();
        hud = game.menu(10);
    }

    private static void awaitLevel() throws Exception {
        game.await("a level", () -> DungeonGame.instance.getScreen() instanceof DungeonScreen && BattleHud.instance != null
                && BattleHud.instance.getStage() != null);
    }

    /** Shoots every monster on the map dead and puts every drop on the hero (call on the GL thread). */
    private static boolean fight() {
        GameObject hero = Targeting.hero();
        for (int i = 0; i < GameObject.objects.size; i++) {
            GameObject o = GameObject.objects.get(i);
            Unit unit = o.getBehavior(Unit.class);
            if (unit != null && !unit.isDead()) unit.onHit(DamageText.COMMON.withValue(1e7f), null, 0, DamageText.hitFlag);
            LootBehavior loot = o.getBehavior(LootBehavior.class);
            if (loot != null && hero != null) loot.setPosition(hero.position);
        }
        return false;
    }

    @Test
    public void a_monstersKilledInALevelDropHash() throws Exception {
        menu();
        long hashes = game.gl(GameManager.getInstance()::getHashes);
        game.gl(() -> {
            RunningGame.click(hud.topBar.battleButton);
            return null;
        });
        awaitLevel();
        // A level-up pays hash too, so the drop itself is looked for first.
        game.await("a hash drop", () -> fight() || GameObject.objects.select(o -> o.getBehavior(HashPickup.class) != null).iterator().hasNext());
        game.await("hash picked up", () -> fight() || GameManager.getInstance().getHashes() > hashes);
    }
}
