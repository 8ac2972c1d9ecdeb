/*
 * Plays a one-shot pooled smoke animation on the back stage. obtain reuses or creates an effect,
 * loads the poof skeleton, centers it on the given point, disables touch, and attaches a listener
 * that removes it when the animation completes. returnToPool detaches that listener before
 * freeing, so the next use starts without it.
 */
package com.bradario.dungeon.game;

import com.badlogic.gdx.scenes.scene2d.Touchable;
import com.badlogic.gdx.utils.Align;
import com.bradario.dungeon.debug.GameCore;
import com.bradario.dungeon.pooling.Pools;
import com.bradario.dungeon.pooling.SkeletonActor;

/**
 * Represents smoke effects.
 */
public class PoofEffect extends SkeletonActor implements Pools.Poolable {
    private String effectLayer = "fx", poofKey = AssetPaths.fxDir + "poof";
    private com.esotericsoftware.spine.AnimationState.AnimationStateListener removeOnDone = new RemoveOnDoneListener(this);

    public static PoofEffect obtain(float x, float y) {
        PoofEffect effect = Pools.obtain(PoofEffect.class);
        if (effect == null) {
            effect = new PoofEffect();
        }
        effect.init(x, y);
        effect.setTouchable(Touchable.disabled);
        GameCore.instance.stageBack.addActor(effect);
        return effect;
    }

    /**
     * reset is empty, so init must reapply the skeleton, position and animation every time an
     * effect is reused.
     */
    private void init(float x, float y) {
        load(poofKey);
        setPosition(x, y, Align.center);
        setAnimation(effectLayer, false);
        getAnimationState().addListener(removeOnDone);
    }


    @Override
    public void reset() {

    }

    @Override
    protected void returnToPool() {
        getAnimationState().removeListener(removeOnDone);
        Pools.free(PoofEffect.class, this);
    }


}
