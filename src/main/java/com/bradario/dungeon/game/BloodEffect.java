/*
 * Plays one randomly chosen splash animation from the blood skeleton, once, at a point on the
 * background stage, then removes itself. Instances are recycled through Pools: obtain takes one
 * from the pool and returnToPool gives it back.
 */
package com.bradario.dungeon.game;

import com.badlogic.gdx.utils.Align;
import com.badlogic.gdx.utils.Array;
import com.bradario.dungeon.debug.GameCore;
import com.bradario.dungeon.pooling.Pools;
import com.bradario.dungeon.pooling.SkeletonActor;

public class BloodEffect extends SkeletonActor implements Pools.Poolable {
    private Array<String> splashFrames = new Array<>(new String[]{"splash1", "splash2", "splash3", "splash4"});
    private String bloodAtlasPath = AssetPaths.fxDir + "blood";
    private com.esotericsoftware.spine.AnimationState.AnimationStateListener onEndListener = new RemoveOnEndListener(this);

    public static BloodEffect obtain(float x, float y) {
        // Returns null when blood is turned off, so callers must check the result.
        if (!GameManager.getInstance().isBloodShown()) return null;
        BloodEffect bloodEffect = Pools.obtain(BloodEffect.class);
        if (bloodEffect == null) {
            bloodEffect = new BloodEffect();
        }

        bloodEffect.init(x, y);
        GameCore.instance.stageBack.addActor(bloodEffect);
        return bloodEffect;
    }

    private void init(float x, float y) {
        load(bloodAtlasPath);

        // set position.
        setPosition(x, y, Align.center);

        // set animation and set listener.
        setAnimation(splashFrames.random(), false);
        // The listener is added on every init and removed in returnToPool, so a recycled effect
        // carries one listener rather than one per use.
        getAnimationState().addListener(onEndListener);
    }

    @Override
    protected void returnToPool() {
        // free listener
        getAnimationState().removeListener(onEndListener);
        Pools.free(BloodEffect.class, this);
    }

    @Override
    public void reset() {

    }
}
