/*
 * Draws a Tiled map as a Container in the stage. The actor sizes itself to the map's pixel size.
 * Each frame it pauses the stage batch, renders the map through the shared renderer in GameCore
 * using the batch projection combined with this actor's transform, and then resumes the batch to
 * draw its children.
 */
package com.bradario.dungeon.entity;

import com.badlogic.gdx.graphics.g2d.Batch;
import com.badlogic.gdx.maps.MapProperties;
import com.badlogic.gdx.maps.tiled.TiledMap;
import com.badlogic.gdx.maps.tiled.renderers.BatchTiledMapRenderer;
import com.badlogic.gdx.math.Matrix4;
import com.badlogic.gdx.math.Rectangle;
import com.bradario.dungeon.pooling.Container;
import com.bradario.dungeon.pooling.GameStage;
import com.bradario.dungeon.debug.GameCore;

public class TiledMapActor extends Container {
    private TiledMap tiledMap;
    private Matrix4 transformMatrix = new Matrix4();

    /**
     * Starts at the full world size and covers that area until setViewBounds narrows it.
     */
    private Rectangle viewBounds = new Rectangle(0, 0, GameStage.worldWidth, GameStage.worldHeight);

    public TiledMapActor(TiledMap map) {
        tiledMap = map;

        MapProperties prop = map.getProperties();
        int mapWidth = prop.get("width", Integer.class);
        int mapHeight = prop.get("height", Integer.class);
        int tilePixelWidth = prop.get("tilewidth", Integer.class);
        int tilePixelHeight = prop.get("tileheight", Integer.class);

        // The pixel size is the tile count times the tile size, so 40 tiles of 16 pixels give 640.
        int mapPixelWidth = mapWidth * tilePixelWidth;
        int mapPixelHeight = mapHeight * tilePixelHeight;

        setSize(mapPixelWidth, mapPixelHeight);
    }

    public void setViewBounds(float x, float y, float width, float height) {
        viewBounds.set(x, y, width, height);
    }

    @Override
    public void draw(Batch batch, float parentAlpha) {
        // The batch is ended first so the map renderer can draw while the stage batch is closed.
        // It is begun again before the children draw.
        batch.end();

        transformMatrix.set(batch.getProjectionMatrix());
        transformMatrix.mul(computeTransform());
        // The renderer is shared, so setMap runs on every draw in case it still holds another map.
        BatchTiledMapRenderer renderer = GameCore.instance.mapRenderer;
        renderer.setMap(tiledMap);
        renderer.setView(transformMatrix, viewBounds.x, viewBounds.y, viewBounds.width, viewBounds.height);
        renderer.render();

        batch.begin();

        // The children are drawn after the map, which puts them on top of it.
        super.draw(batch, parentAlpha);
    }

}
