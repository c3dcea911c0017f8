package com.evmera.education;

import android.app.Activity;
import android.hardware.Camera;

import com.evmera.education.camera.CameraHost;

/**
 * What DemoCameraFragment's camera reports: once the preview runs the shutter may focus and shoot,
 * focus results decide a waiting shot, and the picture goes to the camera screen.
 */
final class DemoCameraListener implements CameraHost.Listener {

    DemoCameraListener(DemoCameraFragment demoCameraFragment, Activity activity) {
        fragment = demoCameraFragment;
        this.activity = activity;
    }

    @Override
    public final void onCameraReady(Camera.Parameters parameters) {
        // Stored on every preview start, including the restart after a picture; from then on the
        // shutter may focus.
        DemoCameraFragment.cameraParameters = parameters;
        fragment.focusReady = true;
    }

    @Override
    public final void onAutoFocus(boolean success) {
        // A failed focus leaves a waiting shot waiting.
        fragment.focusState = success ? DemoCameraFragment.STATE_FOCUS_SUCCESS : DemoCameraFragment.STATE_FOCUS_FAILED;
        // The shutter was pressed while focusing: the picture is taken now that the focus held.
        if (success && fragment.pendingFocusRequest) {
            fragment.pendingFocusRequest = false;
            fragment.scheduleTakePicture();
        }
    }

    @Override
    public final void onPictureTaken(byte[] jpeg, int rotation) {
        // The picture is dropped when no listener is set or the screen is closing.
        if (fragment.listener != null && !activity.isFinishing()) {
            fragment.listener.onPictureTaken(jpeg, rotation);
        }
    }

    final DemoCameraFragment fragment;
    final Activity activity;
}
