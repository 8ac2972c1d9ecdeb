/*
 * A screen that builds a dungeon run when shown and tears it down when hidden, working through the
 * shared HeroManager.INS and GameCore.instance stages. show disables screen navigation, starts
 * level music unless the tutorial is at its first step, adds the battle HUD and pause popup to the
 * middle stage, builds the level on the back stage, then runs the loader. hide unloads the monster
 * data, clears the level, resets the core, disposes the popup atlas and saves the game.
 */
package com.bradario.dungeon.screens;

import com.badlogic.gdx.ScreenAdapter;
import com.badlogic.gdx.scenes.scene2d.Stage;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.utils.Align;
import com.bradario.dungeon.debug.Assets;
import com.bradario.dungeon.debug.GameCore;
import com.bradario.dungeon.entity.EntityFactory;
import com.bradario.dungeon.entity.maps.DungeonLevel;
import com.bradario.dungeon.entity.state.DungeonSetup;
import com.bradario.dungeon.entity.state.HeroManager;
import com.bradario.dungeon.game.AssetPaths;
import com.bradario.dungeon.game.GameManager;
import com.bradario.dungeon.game.ZoneMusic;
import com.bradario.dungeon.game.hud.BattleHud;
import com.bradario.dungeon.game.windows.PausePopup;
import com.bradario.dungeon.game.levels.DungeonLoader;
import com.bradario.dungeon.pooling.GameStage;
import com.bradario.dungeon.pooling.SpriteImage;
import com.bradario.dungeon.tutorial.Tutorial;
import com.bradario.dungeon.util.GameUtils;
import com.bradario.dungeon.util.ScreenNavigator;

public class DungeonScreen extends ScreenAdapter {

    private DungeonLoader loader = new DungeonLoader();

    /**
     * Loads the hero's current level, creates the main entity sized to that map and the clouds for
     * the hero's background, and resumes the core only once the back stage is filled.
     */
    private void enterDungeon() {
        DungeonSetup.load(HeroManager.INS.levelName);
        EntityFactory.createMain(DungeonSetup.mapWidth(), DungeonSetup.mapHeight());
        DungeonLevel clouds = EntityFactory.createClouds(HeroManager.INS.backgroundName);
        Stage stageBack = GameCore.instance.stageBack;

        Image back = new Image(Assets.findRegion("back"));
        back.setName("back");
        SpriteImage front = new SpriteImage(DungeonSetup.frontRegion);
        front.named("front");

        // Stage children draw in the order added: the back image first, the clouds over it and the
        // front image on top.
        stageBack.addActor(back);
        stageBack.addActor(clouds.getActor());
        stageBack.addActor(front);

        GameUtils.logValues(new Object[]{"createDungeon"});
        GameCore.instance.resume();
    }

    /**
     * Each popup button gets its own listener bound to this screen, and clicking the popup frame
     * resumes play through ContinueClickListener.
     */
    private void setupPopup() {
        PausePopup popup = new PausePopup();
        popup.setPosition(GameStage.centerX, GameStage.centerY, Align.center);
        GameCore.instance.stageMid.addActor(popup);

        EnterGameListener enterListener = new EnterGameListener(this);
        ItemClickListener inventoryListener = new ItemClickListener(this);
        TalkClickListener talkBtnListener = new TalkClickListener(this);
        ContinueClickListener continueListener = new ContinueClickListener(this, popup);

        popup.buttons.enterButton.addClickListener(enterListener);
        popup.buttons.itemButton.addClickListener(inventoryListener);
        popup.buttons.talkButton.addClickListener(talkBtnListener);
        popup.frame.addListener(continueListener);
    }

    /**
     * Unloads one JSON asset per enemy and boss name, with the path built as monsterDir plus the
     * name plus .json, so a name bat gives monsterDir + "bat.json".
     */
    private void clearJsonCache() {
        for (String name : HeroManager.INS.enemies) {
            Assets.unload(AssetPaths.monsterDir + name + ".json");
        }
        for (String name : HeroManager.INS.bosses) {
            Assets.unload(AssetPaths.monsterDir + name + ".json");
        }
    }

    @Override
    public void hide() {
        clearJsonCache();
        DungeonSetup.clearLevel();
        GameCore.instance.reset();
        PausePopup.atlas.dispose();
        GameManager.saveGame();
    }

    @Override
    public void show() {
        ScreenNavigator.enabled = false;
        if (!Tutorial.isAtStep(0)) {
            ZoneMusic.playLevelMusic(HeroManager.INS);
        }
        // The HUD and the popup are added to stageMid before the dungeon is built on stageBack,
        // whose level (the tutorial's) reads BattleHud.instance.
        GameCore.instance.stageMid.addActor(new BattleHud());
        setupPopup();
        enterDungeon();

        loader.load();
    }
}
