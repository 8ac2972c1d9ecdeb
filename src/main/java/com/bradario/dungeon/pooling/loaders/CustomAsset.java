package com.bradario.dungeon.pooling.loaders;

/**
 * A text asset (a data or settings file) loaded whole through the AssetManager.
 */
public class CustomAsset {
    /**
     * The whole file content, decoded as UTF-8 by the loader.
     */
    public final String text;

    public CustomAsset(String text) {
        this.text = text;
    }
}
