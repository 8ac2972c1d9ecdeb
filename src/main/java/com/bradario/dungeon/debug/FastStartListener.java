/*
 * Turns the current save into a ready one in one click. The hero gets 20 rounds of XP, currency, a
 * starter weapon and faster mining, and the tutorial is marked done. Then the menu screen opens
 * and the debug panel closes.
 */
package com.bradario.dungeon.debug;

import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;
import com.bradario.dungeon.flags.GameFlags;
import com.bradario.dungeon.game.GameManager;
import com.bradario.dungeon.q.gamedata.SpawnFactory;
import com.bradario.dungeon.hero.Equipment;
import com.bradario.dungeon.hero.Hero;
import com.bradario.dungeon.hero.Item;
import com.bradario.dungeon.tutorial.Tutorial;
import com.bradario.dungeon.util.ScreenNavigator;

class FastStartListener extends ClickListener {

    final DebugMenu menu;

    FastStartListener(DebugMenu menu) {
        this.menu = menu;
    }

    @Override
    public void clicked(InputEvent event, float x, float y) {
        GameManager gm = GameManager.getInstance();

        // The privacy agreement counts as accepted, as the start screen's accept makes it.
        gm.setAgreementAccepted(true);
        GameFlags.fastStart = true;

        Hero player = gm.getHero();
        // Each pass reads getNextLevelXp again after the previous gain, so every round is sized to
        // the hero's level at that moment.
        for (int i = 0; i < 20; i++) {
            player.gainXp(player.getLevelData().getNextLevelXp());
        }

        // 20 * 1000 gives 20000 bitcoin. The wallet separately gets 1000 hash.
        gm.addBitcoin(20 * 1000);
        gm.getWallet().depositHash(1000);

        SpawnFactory.SpawnBuilder builder = SpawnFactory.newBuilder();
        builder.setName("w_noobgun");
        builder.setLevel(1);
        builder.setQuality(GameManager.getInstance().getHero().getItemQuality());

        Item gun = builder.build();
        // The built level-1 gun goes straight into the weapon slot, replacing whatever the hero
        // had equipped there.
        gm.equipItem(Equipment.weaponSlot, gun);

        gm.setMinerSpeed(1000);

        // Tutorial state 10 and the quest flag together mark the tutorial as done.
        Tutorial.setState(10);
        gm.quests.setProgress("tutorial_completed", 1L);
        ScreenNavigator.openMenuScreen();
        // Runs after the screen change and resumes the game that showMenu paused.
        menu.hideMenu();
    }
}
