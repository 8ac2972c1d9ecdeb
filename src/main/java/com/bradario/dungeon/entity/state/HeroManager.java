package com.bradario.dungeon.entity.state;

import com.badlogic.gdx.utils.Array;
import com.bradario.dungeon.data.DataLoader;
import com.bradario.dungeon.entity.level.ZoneResolver;
import com.bradario.dungeon.game.GameManager;
import com.bradario.dungeon.q.battle.BattleUnit;

/**
 * The dungeon level the hero enters next and how it went: its map, backdrop, zone, music, the
 * monsters of its waves and its bosses, and the mode (0 dungeon, 2 tower defence, 3 tutorial).
 */
public class HeroManager {
    /**
     * The one instance; its constructor fills the defaults with mode 0.
     */
    public static final HeroManager INS = new HeroManager();
    public static final int TUTORIAL = 3;

    public int mode;
    public int id;
    public String levelName, backgroundName, zoneKey, music;
    public Array<String> enemies = new Array<>(), bosses = new Array<>();
    public int monsterLevel, waves, waveSize;
    public boolean finished, victory;
    /**
     * What the hero asked for from the pause popup on leaving: "items" or "talk", else null.
     */
    public String exitAction;
    /**
     * The battle of the task queue being fought, handed over from the battle widget.
     */
    public BattleUnit unit;

    private HeroManager() {
        defaults();
    }

    /**
     * Back to the start of the game: the next level is the tutorial battle.
     */
    public void reset() {
        // defaults leaves mode at 0, so the tutorial mode is set after it.
        defaults();
        mode = TUTORIAL;
    }

    private void defaults() {
        mode = 0;
        id = 1;
        levelName = "level_1";
        backgroundName = "light";
        zoneKey = "dungeon";
        music = "";
        enemies.clear();
        enemies.add("golem");
        bosses.clear();
        bosses.add("dungeon_boss_1");
        monsterLevel = 1;
        waves = 3;
        waveSize = 3;
        finished = false;
        victory = false;
        exitAction = null;
        unit = null;
    }

    public String getMusic() {
        return music;
    }

    /**
     * Marks the level done; a won level counts as passed, and a won map battle (its boss
     * defeated) finishes its task. The tutorial is fought once, so the next level is a dungeon one.
     */
    public void finish(boolean victory) {
        finished = true;
        this.victory = victory;
        // Only a win with a battle handed over completes its task and counts the quest.
        if (victory && unit != null) {
            unit.complete();
            GameManager.getInstance().quests.incrementProgress("kill_boss_map");
        }
        if (mode == TUTORIAL) mode = 0;
    }

    /**
     * Takes over the battle the widget hands on: its zone sets the music and the bosses (the
     * zone's, named zone_boss_1, zone_boss_2...), its power the monsters' level.
     */
    public void update(BattleUnit unit) {
        // unit must not be null. The level's other fields stay as they were.
        this.unit = unit;
        zoneKey = ZoneResolver.resolve(unit.id);
        bosses.clear();
        // Counts up from 1 until the first missing id: with dungeon_boss_1 and dungeon_boss_2 but
        // no dungeon_boss_3 there are two bosses; if none exist the list stays empty.
        for (int i = 1; DataLoader.has(zoneKey + "_boss_" + i); i++) bosses.add(zoneKey + "_boss_" + i);
        // At least 1, even for a power of 0 or below.
        monsterLevel = Math.max(1, unit.getPower());
    }

    public void openItemMenu() {
        exitAction = "items";
    }

    public void startTalk() {
        exitAction = "talk";
    }
}
