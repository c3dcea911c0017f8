package com.evmera.education.camera;

import android.hardware.Camera;

/**
 * Builds the CameraHost of a camera fragment around its listener.
 */
public final class CameraConfigBuilder {

    private final CameraHost.Listener listener;
    /**
     * Back camera unless changed; CameraFragment may later switch the built host to the front
     * camera.
     */
    private int facing = Camera.CameraInfo.CAMERA_FACING_BACK;

    public CameraConfigBuilder(CameraHost.Listener listener) {
        this.listener = listener;
    }

    /** The back camera. */
    public CameraConfigBuilder useDefaults() {
        facing = Camera.CameraInfo.CAMERA_FACING_BACK;
        return this;
    }

    public CameraHost build() {
        return new CameraHost(listener, facing);
    }
}
