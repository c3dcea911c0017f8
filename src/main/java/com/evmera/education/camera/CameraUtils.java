package com.evmera.education.camera;

import android.hardware.Camera;

import java.util.List;

public final class CameraUtils {

    /** Facing of the camera opened last, -1 before any. */
    static int openedFacing = -1;

    public static int getFacing() {
        return openedFacing;
    }

    /** The first of the modes that the camera supports, or null when it supports none of them. */
    public static String findSupportedMode(Camera.Parameters parameters, String... modes) {
        // The modes are tried in the given order, so list them by preference; no supported list
        // gives null.
        List<String> supported = parameters.getSupportedFocusModes();
        if (supported != null) {
            for (String mode : modes) {
                if (supported.contains(mode)) {
                    return mode;
                }
            }
        }
        return null;
    }
}
