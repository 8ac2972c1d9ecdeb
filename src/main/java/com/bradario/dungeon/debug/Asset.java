/*
 * Lists the assets queued at startup, each wrapping a libGDX AssetDescriptor built from a path, a
 * type and optional loader parameters. Font entries get linear texture filtering, and shader
 * entries carry their vertex and fragment file names in the loader parameters. Assets.loadAll
 * walks values() and queues each descriptor, and the loaded objects are looked up again by path.
 */
package com.bradario.dungeon.debug;

import com.badlogic.gdx.assets.AssetDescriptor;
import com.badlogic.gdx.assets.AssetLoaderParameters;
import com.badlogic.gdx.assets.loaders.BitmapFontLoader;
import com.badlogic.gdx.assets.loaders.ShaderProgramLoader;
import com.badlogic.gdx.graphics.Texture;
import com.badlogic.gdx.graphics.g2d.BitmapFont;
import com.badlogic.gdx.graphics.g2d.TextureAtlas;
import com.badlogic.gdx.graphics.glutils.ShaderProgram;
import com.badlogic.gdx.maps.tiled.TiledMap;
import com.badlogic.gdx.scenes.scene2d.ui.Skin;
import com.bradario.dungeon.game.AssetPaths;

public enum Asset {
    // Shaders
    RAINBOW_SHADER(AssetPaths.rainbowFragShader, ShaderProgram.class, shaderParams(AssetPaths.rainbowVertShader,
        AssetPaths.rainbowFragShader)),

    /**
     * The descriptor path is the fragment shader file, as it is for the rainbow shader; the vertex
     * file reaches the loader only through the parameters.
     */
    COLORING_EFFECT(AssetPaths.coloringFragShader,
        ShaderProgram.class, shaderParams(AssetPaths.standardVertShader, AssetPaths.coloringFragShader)),



    // Gothic fonts
    SHOWCARD_GOTHICOUTLINE50("font/showcard_gothic_outline50.fnt", BitmapFont.class, defaultFontParams()),

    SHOWCARD_GOTHICOUTLINE25("font/showcard_gothic_outline25.fnt", BitmapFont.class, defaultFontParams()),

    SHOWCARD_GOTHICOUTLINE20("font/showcard_gothic_outline20.fnt", BitmapFont.class, defaultFontParams()),

    SHOWCARD_GOTHICOUTLINE15("font/showcard_gothic_outline15.fnt", BitmapFont.class, defaultFontParams()),

    SHOWCARD_GOTHIC25("font/showcard_gothic25.fnt", BitmapFont.class, defaultFontParams()),

    // Atlases
    MAIN_ATLAS("atlases/main.atlas", TextureAtlas.class),

    // Thrown things, arrows and boss shots of the battle
    BATTLE_ATLAS("atlases/battle.atlas", TextureAtlas.class),

    // Windows, buttons and panels of the UI kit and the screens
    UI_ATLAS("atlases/ui.atlas", TextureAtlas.class),


    MENU_KTX_ATLAS("map/menu_ktx.atlas", TextureAtlas.class),

    // Maps
    MAP_ATLAS("map/map.tmx", TiledMap.class),


    // Skins
    ONLINE_SKIN(AssetPaths.comicUiSkinPath, Skin.class);

    /**
     * Serves both to queue the asset and, through its fileName, as the key for fetching it once
     * loaded.
     */
    public final AssetDescriptor descriptor;

    Asset(String fileName, Class assetType) {
        descriptor = new AssetDescriptor(fileName, assetType);
    }

    Asset(String fileName, Class assetType, AssetLoaderParameters params) {
        descriptor = new AssetDescriptor(fileName, assetType, params);
    }

    /**
     * Builds a new parameter object on each call, so no two fonts share one. Minification and
     * magnification both use linear filtering.
     */
    private static AssetLoaderParameters defaultFontParams() {
        BitmapFontLoader.BitmapFontParameter param = new BitmapFontLoader.BitmapFontParameter();
        param.minFilter = param.magFilter = Texture.TextureFilter.Linear;
        return param;
    }

    private static ShaderProgramLoader.ShaderProgramParameter shaderParams(String vertName, String fragName) {
        ShaderProgramLoader.ShaderProgramParameter params = new ShaderProgramLoader.ShaderProgramParameter();
        params.vertexFile = vertName;
        params.fragmentFile = fragName;
        return params;
    }

    /**
     * Returns the path, so the result can be passed straight to Assets.getFont or
     * AssetManager.get, as LabelStyles does.
     */
    @Override
    public String toString() {
        return descriptor.fileName;
    }
}
