/*
 * load works on the map held in DungeonSetup: it adds the map's actor to the back stage, turns
 * each shape of the ground and borders layers into a body, and records the spawn points. A layer
 * that is absent is skipped. Spawn points are the centres of rectangle objects; the one named hero
 * sets the hero's spawn, and every other one is appended to the monster list, so a second call to
 * load appends them again.
 */
package com.bradario.dungeon.game.levels;

import com.badlogic.gdx.maps.MapLayer;
import com.badlogic.gdx.maps.MapObject;
import com.badlogic.gdx.maps.objects.PolygonMapObject;
import com.badlogic.gdx.maps.objects.RectangleMapObject;
import com.badlogic.gdx.math.Rectangle;
import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.physics.box2d.PolygonShape;
import com.badlogic.gdx.physics.box2d.Shape;
import com.bradario.dungeon.debug.GameCore;
import com.bradario.dungeon.entity.EntityFactory;
import com.bradario.dungeon.entity.EntityTypes;
import com.bradario.dungeon.entity.state.DungeonSetup;
import com.bradario.dungeon.physics.PhysicsWorld;

/**
 * Builds the level from its Tiled map: the map is drawn on the back stage, the "ground" layer's
 * shapes become ground bodies, the "borders" layer's become walls, and the "spawns" layer gives
 * the hero's point ("hero") and the monsters' points.
 */
public class DungeonLoader {

    public void load() {
        GameCore.instance.stageBack.addActor(DungeonSetup.mapActor);
        MapLayer ground = DungeonSetup.map.getLayers().get("ground");
        if (ground != null) {
            for (MapObject object : ground.getObjects()) {
                // Objects other than rectangles and polygons give null and add no body.
                Shape shape = toShape(object);
                if (shape != null) EntityFactory.createGroundBody(shape);
            }
        }
        MapLayer borders = DungeonSetup.map.getLayers().get("borders");
        if (borders != null) {
            for (MapObject object : borders.getObjects()) {
                Shape shape = toShape(object);
                if (shape != null) EntityFactory.createStaticBody(EntityTypes.BORDER, shape);
            }
        }
        MapLayer spawns = DungeonSetup.map.getLayers().get("spawns");
        if (spawns != null) {
            for (MapObject object : spawns.getObjects()) {
                // Only rectangles give spawn points; any other object in this layer is ignored.
                if (!(object instanceof RectangleMapObject)) continue;
                // The centre in pixels: a rectangle at (100,40) sized 32 by 64 gives (116,72).
                Vector2 point = ((RectangleMapObject) object).getRectangle().getCenter(new Vector2());
                // The literal comes first, so an unnamed object counts as a monster spawn.
                if ("hero".equals(object.getName())) {
                    DungeonSetup.heroSpawn.set(point);
                } else {
                    DungeonSetup.monsterSpawns.add(point);
                }
            }
        }
    }

    /**
     * A rectangle or polygon of the map, in pixels, as a Box2D shape in meters.
     */
    static Shape toShape(MapObject object) {
        float m = PhysicsWorld.metersPerPixel;
        PolygonShape shape = new PolygonShape();
        if (object instanceof RectangleMapObject) {
            Rectangle r = ((RectangleMapObject) object).getRectangle();
            // setAsBox takes half-extents and the centre in meters: with metersPerPixel 0.01, a 64
            // by 32 rectangle at (0,0) becomes half-extents 0.32 by 0.16, centred at (0.32,0.16),
            // with no rotation.
            shape.setAsBox(r.width / 2 * m, r.height / 2 * m, new Vector2(r.x + r.width / 2, r.y + r.height / 2).scl(m), 0);
            return shape;
        }
        if (object instanceof PolygonMapObject) {
            // Cloned because getTransformedVertices returns the polygon's own cached array, which
            // the scaling below would otherwise change in place.
            float[] v = ((PolygonMapObject) object).getPolygon().getTransformedVertices().clone();
            for (int i = 0; i < v.length; i++) v[i] *= m;
            shape.set(v);
            return shape;
        }
        // The unused shape is disposed so that its native memory is freed before null is returned.
        shape.dispose();
        return null;
    }
}
