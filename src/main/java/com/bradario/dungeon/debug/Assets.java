/*
 * Wraps one libGDX AssetManager behind static helpers that reach it through the instance set by
 * init(). init() registers loaders for Spine skeletons, Tiled maps and CustomAsset, then queues
 * every Asset entry and, when audio is on, the mp3 files under sounds/. Callers then poll update()
 * and getProgress() until loading ends. The static methods dereference instance, so they work only
 * between init() and dispose().
 */
package com.bradario.dungeon.debug;

import com.badlogic.gdx.assets.AssetDescriptor;
import com.badlogic.gdx.assets.AssetManager;
import com.badlogic.gdx.assets.loaders.resolvers.InternalFileHandleResolver;
import com.badlogic.gdx.audio.Sound;
import com.badlogic.gdx.files.FileHandle;
import com.badlogic.gdx.graphics.Texture;
import com.badlogic.gdx.graphics.g2d.BitmapFont;
import com.badlogic.gdx.graphics.g2d.TextureAtlas;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.maps.tiled.TiledMap;
import com.badlogic.gdx.maps.tiled.TmxMapLoader;
import com.badlogic.gdx.utils.Array;
import com.bradario.dungeon.game.files.FileListing;
import com.bradario.dungeon.pooling.loaders.CustomAsset;
import com.bradario.dungeon.pooling.loaders.CustomAssetLoader;

public class Assets {
    /**
     * Set by init() and cleared by dispose(); every static helper goes through it.
     */
    public static Assets instance;
    private AssetManager manager;

    public static void initStyles() {
        LabelStyles.init();
    }

    public static float getProgress() {
        return instance.manager.getProgress();
    }

    public static boolean update() {
        return instance.manager.update();
    }

    public void init() {
        instance = this;
        manager = new AssetManager();
        // setting loaders
        manager.setLoader(com.esotericsoftware.spine.SkeletonData.class, new com.esotericsoftware.spine.utils.SkeletonDataLoader(new InternalFileHandleResolver()) {
            // A skeleton loaded without parameters needs the atlas of its own name loaded first.
            @Override
            public Array<AssetDescriptor> getDependencies(String fileName, FileHandle file, SkeletonDataParameter parameter) {
                // With parameters, the stock dependency lookup is kept. Without them, the skeleton
                // depends on the atlas beside it with the same base name, for example
                // 'hero/hero.json' pulls in 'hero/hero.atlas'.
                if (parameter != null) return super.getDependencies(fileName, file, parameter);
                return Array.with(new AssetDescriptor(file.pathWithoutExtension() + ".atlas", TextureAtlas.class));
            }
        });
        manager.setLoader(TiledMap.class, new TmxMapLoader());
        manager.setLoader(CustomAsset.class, new CustomAssetLoader());

        loadAll();
    }

    public void dispose() {
        instance = null;
        manager.dispose();
    }

    /**
     * Only queues loads; nothing is ready until update() returns true or the manager finishes
     * loading.
     */
    public void loadAll() {
        // load assets from enum
        for (Asset asset : Asset.values()) {
            manager.load(asset.descriptor);
        }

        if (GameCore.audioEnabled) {
            // load sounds
            for (String path : FileListing.listFiles("sounds/", "mp3")) {
                // Sounds are queued only when audio is enabled. Each listed path gets '.mp3'
                // appended before it is queued.
                manager.load(path + ".mp3", Sound.class);
            }
        }
    }

    public static AssetManager getManager() {
        return instance.manager;
    }

    /**
     * Searches every loaded atlas in the order the manager returns them and hands back the first
     * region with that name, or null if no atlas has it. A new Array is allocated on each call.
     */
    public static TextureRegion findRegion(String name) {
        Array<TextureAtlas> all = new Array<>();
        instance.manager.getAll(TextureAtlas.class, all);

        for (TextureAtlas atlas : all) {
            TextureRegion region = atlas.findRegion(name);
            if (region != null) {
                return region;
            }
        }
        return null;
    }

    /**
     * Falls back to a Texture loaded under the same string used as a path, wrapping it in a new
     * TextureRegion each time.
     */
    public static TextureRegion findRegionOrTexture(String name) {
        TextureRegion region = findRegion(name);
        if (region == null) {
            return new TextureRegion(Assets.getAsset(Texture.class, name));
        }
        return region;
    }

    public static BitmapFont getFont(String name) {
        return instance.manager.get(name, BitmapFont.class);
    }

    public static <T> T getAssetByDescriptor(Class<T> type, AssetDescriptor assetDescriptor) {
        return (T) getManager().get(assetDescriptor);
    }

    public static <T> T getAsset(Class<T> type, String path) {
        return getManager().get(path);
    }

    /**
     * Loads synchronously. If the path is not loaded yet, it is queued and finishLoading blocks
     * until the manager's whole queue is done, including any other pending assets.
     */
    public static <T> T loadAndGet(String path, Class<T> type) {
        AssetManager manager = getManager();
        if (!manager.isLoaded(path)) {
            manager.load(path, type);
            manager.finishLoading();
        }
        return getAsset(type, path);
    }

    /**
     * Unloads the specified asset from memory, inducing dispose behaviour
     * This should only be used when an asset is no longer needed
     */
    public static void unload(String fileName) {
        // Does nothing when the asset is not loaded, so repeated calls for the same file have no
        // further effect.
        AssetManager manager = getManager();
        if (manager.isLoaded(fileName)) {
            manager.unload(fileName);
            manager.finishLoading();
        }
    }


}
