package com.bradario.dungeon.entity.state;

import com.badlogic.gdx.utils.Array;

/**
 * The dungeon level the hero enters next and how it went: its map, backdrop, zone, music, the
 * monsters of its waves and its bosses, and the mode (0 dungeon, 2 tower defence, 3 tutorial).
 */
public class HeroManager {
    public static final HeroManager INS = new HeroManager();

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

    private HeroManager() {
        reset();
    }

    public void reset() {
        mode = 0;
        id = 1;
        levelName = "level_1";
        backgroundName = "clouds";
        zoneKey = "dungeon";
        music = "";
        enemies.clear();
        enemies.add("monster_1");
        bosses.clear();
        bosses.add("dungeon_boss_1");
        monsterLevel = 1;
        waves = 3;
        waveSize = 3;
        finished = false;
        victory = false;
        exitAction = null;
    }

    public String getMusic() {
        return music;
    }

    /**
     * Marks the level done; a won level counts as passed.
     */
    public void finish(boolean victory) {
        finished = true;
        this.victory = victory;
    }

    public void openItemMenu() {
        exitAction = "items";
    }

    public void startTalk() {
        exitAction = "talk";
    }
}
