package com.evmera.education.camera;

/**
 * How one picture is taken: by the host's camera unless another facing is set.
 */
public final class CameraSettings {

    int facing;

    public CameraSettings(CameraHost host) {
        // Copied once; later changes to the host's facing are not seen.
        facing = host.facing;
    }

    public void setFacing(int facing) {
        this.facing = facing;
    }
}
