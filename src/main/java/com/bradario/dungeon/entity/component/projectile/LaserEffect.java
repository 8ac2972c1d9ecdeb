package com.bradario.dungeon.entity.component.projectile;

/**
 * A laser: a beam fired when activated (every shot, pooled or fresh), not on start.
 */
public class LaserEffect extends BeamEffect {
    /**
     * Starting does nothing, so no beam is fired on start; each shot comes from activation.
     */
    @Override
    public void onStart() {
    }
}
