package com.evmera.education;

import android.app.Activity;
import android.hardware.Camera;

import com.evmera.education.camera.CameraHost;

/**
 * The QR scanner's camera: the preview frames are all it uses (through the preview callback), so it
 * keeps the camera focusing continuously and takes no pictures.
 */
final class QRCameraListener implements CameraHost.Listener {

    QRCameraListener(QRCameraFragment qrCameraFragment, Activity activity) {
        fragment = qrCameraFragment;
        this.activity = activity;
    }

    @Override
    public final void onCameraReady(Camera.Parameters parameters) {
        // Called on every preview start, so the focus is set again after each restart.
        fragment.cameraView.startContinuousFocus();
    }

    /**
     * Focus results and pictures are not used by the scanner.
     */
    @Override
    public final void onAutoFocus(boolean success) {
    }

    @Override
    public final void onPictureTaken(byte[] jpeg, int rotation) {
    }

    final QRCameraFragment fragment;
    final Activity activity;
}
