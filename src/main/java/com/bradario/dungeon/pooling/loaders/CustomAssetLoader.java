/*
 * Plugs CustomAsset into the libGDX AssetManager: the internal resolver maps asset names to files
 * inside the app, and load reads the whole file as one UTF-8 string during loading, since the
 * loader is synchronous.
 */
package com.bradario.dungeon.pooling.loaders;

import com.badlogic.gdx.assets.AssetDescriptor;
import com.badlogic.gdx.assets.AssetLoaderParameters;
import com.badlogic.gdx.assets.AssetManager;
import com.badlogic.gdx.assets.loaders.SynchronousAssetLoader;
import com.badlogic.gdx.assets.loaders.resolvers.InternalFileHandleResolver;
import com.badlogic.gdx.files.FileHandle;
import com.badlogic.gdx.utils.Array;

/**
 * Loads a CustomAsset from an internal file, read as UTF-8 text.
 */
public class CustomAssetLoader extends SynchronousAssetLoader<CustomAsset, CustomAssetLoader.Parameters> {
    public static class Parameters extends AssetLoaderParameters<CustomAsset> {
    }

    public CustomAssetLoader() {
        super(new InternalFileHandleResolver());
    }

    @Override
    public CustomAsset load(AssetManager manager, String fileName, FileHandle file, Parameters parameter) {
        return new CustomAsset(file.readString("UTF-8"));
    }

    @Override
    public Array<AssetDescriptor> getDependencies(String fileName, FileHandle file, Parameters parameter) {
        // Returning null tells the AssetManager that a text file needs no other assets loaded
        // first.
        return null;
    }
}
