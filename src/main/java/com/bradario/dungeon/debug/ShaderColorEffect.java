/*
 * Pooled shader effect that sends one stored color to the coloring shader's uniform when applied.
 * obtain reuses a pooled instance or builds a new one, and release returns it to the pool.
 */
package com.bradario.dungeon.debug;

import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.glutils.ShaderProgram;
import com.bradario.dungeon.game.AssetPaths;
import com.bradario.dungeon.pooling.Pools;

public class ShaderColorEffect extends ShaderEffect implements Pools.Poolable {
    public static String UNIFORM_NAME = "externalColor";
    private int colorLocation = -1;

    private Color color = new Color(1, 1, 1, 1);

    /**
     * Each new instance fetches the shader asset and looks up the uniform location once, and
     * reused instances keep both.
     */
    private ShaderColorEffect() {
        shader = Assets.getAsset(ShaderProgram.class, AssetPaths.coloringFragShader);
        colorLocation = shader.getUniformLocation(UNIFORM_NAME);
    }

    public static ShaderColorEffect obtain(Color color) {
        ShaderColorEffect out = Pools.obtain(ShaderColorEffect.class);
        if (out == null) out = new ShaderColorEffect();
        out.setColor(color);
        return out;
    }

    public ShaderColorEffect setColor(Color color) {
        this.color.set(color);
        return this;
    }

    @Override
    public void apply() {
        shader.setUniformf(colorLocation, color);
    }

    public void release() {
        Pools.free(ShaderColorEffect.class, this);
    }

    /**
     * Leaves the color unchanged, because obtain always overwrites it before returning.
     */
    @Override
    public void reset() {
    }
}
