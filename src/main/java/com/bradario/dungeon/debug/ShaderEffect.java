/*
 * Base holder for a shader. apply throws NullPointerException here, so subclasses override it.
 */
package com.bradario.dungeon.debug;

import com.badlogic.gdx.graphics.glutils.ShaderProgram;

public class ShaderEffect {
    protected ShaderProgram shader;

    public ShaderProgram getShader() {
        return shader;
    }

    public void apply() {
        throw null;
    }
}
