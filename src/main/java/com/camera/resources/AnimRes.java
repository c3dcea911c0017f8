package com.camera.resources;

/**
 * Each value here must equal the ID the packaged resource table assigns to that animation. Callers
 * compile it in as a literal, so editing it here leaves already-built callers using the old
 * number.
 */
public final class AnimRes {

    public static final int fade_out = 2130968585;
    public static final int loading_camera = 2130968591;
}
