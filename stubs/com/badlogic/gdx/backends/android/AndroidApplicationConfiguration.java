package com.badlogic.gdx.backends.android;

/**
 * Stand-in for libGDX's Android backend (gdx-backend-android) AndroidApplicationConfiguration:
 * only the field the project sets. The desktop window of the stand-in AndroidApplication has no
 * system bars, so immersive mode changes nothing there.
 */
public class AndroidApplicationConfiguration {
    /** Hide the system bars (Android); no effect in the desktop window. */
    public boolean useImmersiveMode = false;
}
