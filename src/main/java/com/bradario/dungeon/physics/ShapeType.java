/*
 * Shape kinds BodyBuilder can make; Box is its fallback case.
 */
package com.bradario.dungeon.physics;

public enum ShapeType {
    Box, Edge, Circle, Polygon
}
