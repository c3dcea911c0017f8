package com.evmera.education.camera;

import android.hardware.Camera;

/**
 * What a CameraFragment works for: which camera it opens and who hears of the camera (built by
 * CameraConfigBuilder).
 */
public class CameraHost {

    /** The camera's news for its owner. */
    public interface Listener {
        /** The preview runs; the parameters may be changed and set back through the CameraView. */
        void onCameraReady(Camera.Parameters parameters);

        /**
         * The result of an autoFocus request.
         */
        void onAutoFocus(boolean success);

        /** A picture was taken: the JPEG, and how far the device was turned (degrees). */
        void onPictureTaken(byte[] jpeg, int rotation);
    }

    final Listener listener;
    /**
     * Mutable, so CameraFragment can switch it; CameraSettings copies it.
     */
    int facing;

    CameraHost(Listener listener, int facing) {
        this.listener = listener;
        this.facing = facing;
    }
}
