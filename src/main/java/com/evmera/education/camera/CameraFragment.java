package com.evmera.education.camera;

import android.hardware.Camera;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

/**
 * A fragment whose view is a camera preview (CameraView): the camera is open while the fragment is
 * resumed. The argument "com.commonsware.cwac.camera.demo.USE_FFC" asks for the front camera when
 * there is one.
 */
public class CameraFragment extends Fragment {

    private CameraHost host;
    private CameraView cameraView;

    public void setHost(CameraHost host) {
        this.host = host;
    }

    public CameraHost getCameraHost() {
        return host;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // setHost must come before onCreate, which may change host.facing; the front camera is
        // used only with more than one camera.
        if (getArguments() != null && getArguments().getBoolean("com.commonsware.cwac.camera.demo.USE_FFC")
                && Camera.getNumberOfCameras() > 1) {
            host.facing = Camera.CameraInfo.CAMERA_FACING_FRONT;
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        cameraView = new CameraView(getActivity());
        cameraView.host = host;
        return cameraView;
    }

    @Override
    public void onResume() {
        super.onResume();
        // Opened on every resume and released on every pause, so the camera is held only while
        // resumed.
        cameraView.open();
    }

    @Override
    public void onPause() {
        cameraView.close();
        super.onPause();
    }

    /** The camera is open and its preview runs. */
    public boolean isCameraReady() {
        // False before the view exists, and from a picture until restartPreview.
        return cameraView != null && cameraView.isPreviewing();
    }

    /** After a picture: the preview runs again. */
    public void restartPreview() {
        // Needed after each picture, since takePicture leaves the preview stopped.
        cameraView.startPreview();
    }

    /** The largest picture size the camera offers, or null without a camera. */
    public Camera.Size findPictureSize(int width, int height) {
        return cameraView.findPictureSize();
    }

    public void takePicture(CameraSettings settings, int width, int height) {
        cameraView.takePicture(settings);
    }

    public void autoFocus() {
        cameraView.autoFocus();
    }
}
