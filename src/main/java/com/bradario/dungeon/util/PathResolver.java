/*
 * Pairs a path with a FileHandleResolver so the file can be resolved on demand. withPath returns a
 * new instance that shares the resolver but points at another path, leaving the original
 * unchanged.
 */
package com.bradario.dungeon.util;

import com.badlogic.gdx.assets.loaders.FileHandleResolver;
import com.badlogic.gdx.files.FileHandle;

public class PathResolver {
    private String path;
    private FileHandleResolver resolver;

    public PathResolver(String path, FileHandleResolver resolver) {
        this.path = path;
        this.resolver = resolver;
    }

    public String getPath() {
        return path;
    }

    public FileHandle resolveFile() {
        // Resolves again on every call; nothing is cached.
        return resolver.resolve(path);
    }

    @Override
    public String toString() {
        return "PathResolver{" +
                path + ", " +
                resolver.getClass().getSimpleName() +
                '}';
    }

    public PathResolver withPath(String path) {
        return new PathResolver(path, resolver);
    }
}
