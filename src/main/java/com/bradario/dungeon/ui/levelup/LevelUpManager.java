/*
 * Pays out level-up rewards. For each pending reward on the hero's level, it deposits a fixed hash
 * and bitcoin amount, collects matching reward entries and shows them in its dialog. start hooks
 * it to hero level changes and settles anything already pending; stop unhooks it.
 */
package com.bradario.dungeon.ui.levelup;

import com.badlogic.gdx.utils.Array;
import com.bradario.dungeon.game.GameManager;
import com.bradario.dungeon.hero.Hero;
import com.bradario.dungeon.hero.HeroLevel;
import com.bradario.dungeon.factory.RewardFactory;

public class LevelUpManager {

    public LevelUpDialog dialog = new LevelUpDialog();

    private Hero  hero;

    private GameManager game;
    //Награда за 1 обьект
    private int hashReward = 10;
    private int bitcoinReward = 1000;

    private Hero.HeroListener listener = new ItemListener(this);

    public LevelUpManager() {
        // Reads the GameManager singleton, so that instance and its hero must exist before this
        // manager is built.
        hero =GameManager.getInstance().getHero();
        game = GameManager.getInstance();
    }

    public void award(HeroLevel level){
        if (level.getRewardCount() > 0) {
            Array<cards.core.data.RewardData> rewards = new Array<>();
            // The count is read once before the loop, because removeReward lowers it on each
            // pass.
            int count = level.getRewardCount();
            // Two pending rewards give four entries (hash, bitcoin, hash, bitcoin), 20 hash and
            // 2000 bitcoin; with zero pending, no dialog is shown.
            for (int i = 0; i < count; i++) {
                rewards.add(RewardFactory.create("hash", hashReward));
                rewards.add(RewardFactory.create("bitcoin", bitcoinReward));
                level.removeReward();
                game.getWallet().depositHash(hashReward);
                game.addBitcoin(bitcoinReward);
            }
            dialog.showLevelUp(level.getLevel(), rewards);
        }
    }

    public void start(){
        hero.addListener(listener);
        // Settles rewards that were already pending before the listener was added.
        award(hero.getLevelData());
    }

    public void stop(){
        hero.removeListener(listener);
    }
}
