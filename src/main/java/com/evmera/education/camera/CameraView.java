package com.evmera.education.camera;

import android.content.Context;
import android.hardware.Camera;
import android.view.Display;
import android.view.Surface;
import android.view.SurfaceView;
import android.view.WindowManager;
import android.widget.FrameLayout;

import java.io.IOException;
import java.util.List;

/**
 * The camera preview: opens the host's camera into a SurfaceView, and carries focus, flash and
 * picture requests to it.
 */
public class CameraView extends FrameLayout {

    CameraHost host;
    private final SurfaceView surfaceView;
    private Camera camera;
    private boolean previewing;
    private Camera.PreviewCallback previewCallback;

    public CameraView(Context context) {
        super(context);
        surfaceView = new SurfaceView(context);
        addView(surfaceView);
    }

    void open() {
        // Already open, or no camera at all: nothing happens.
        if (camera != null || Camera.getNumberOfCameras() == 0) {
            return;
        }
        int id = 0;
        Camera.CameraInfo info = new Camera.CameraInfo();
        // The last camera with the wanted facing wins; with none, camera 0 is opened.
        for (int i = 0; i < Camera.getNumberOfCameras(); i++) {
            Camera.getCameraInfo(i, info);
            if (info.facing == host.facing) {
                id = i;
            }
        }
        camera = Camera.open(id);
        CameraUtils.openedFacing = host.facing;
        // The largest size offered; must follow Camera.open, since findPictureSize needs the
        // camera.
        Camera.Size size = findPictureSize();
        Camera.Parameters parameters = camera.getParameters();
        parameters.setPictureSize(size.width, size.height);
        camera.setParameters(parameters);
        // A callback set before open is applied here.
        camera.setPreviewCallback(previewCallback);
        startPreview();
    }

    void close() {
        if (camera != null) {
            // The preview is stopped before the camera is released.
            camera.stopPreview();
            camera.release();
            camera = null;
            previewing = false;
        }
    }

    void startPreview() {
        if (camera == null) {
            return;
        }
        try {
            // Without a display surface the preview stays off and the listener hears nothing.
            camera.setPreviewDisplay(surfaceView.getHolder());
        } catch (IOException e) {
            return;
        }
        camera.startPreview();
        previewing = true;
        // Reported on every start, including restarts after a picture.
        host.listener.onCameraReady(camera.getParameters());
    }

    boolean isPreviewing() {
        return previewing;
    }

    Camera.Size findPictureSize() {
        if (camera == null) {
            return null;
        }
        Camera.Parameters parameters = camera.getParameters();
        List<Camera.Size> sizes = parameters.getSupportedPictureSizes();
        Camera.Size best = parameters.getPictureSize();
        if (sizes != null) {
            for (Camera.Size size : sizes) {
                // Compares areas, starting from the current size: 4000x3000 (12,000,000) beats
                // 3264x2448 (7,990,272).
                if (size.width * size.height > best.width * best.height) {
                    best = size;
                }
            }
        }
        return best;
    }

    void takePicture(CameraSettings settings) {
        if (camera == null || !previewing) {
            return;
        }
        // The camera stops its preview when it takes a picture; cleared first so further requests
        // are ignored until startPreview.
        previewing = false;
        camera.takePicture(null, null, new Camera.PictureCallback() {
            @Override
            public void onPictureTaken(byte[] data, Camera camera) {
                // The display's rotation when the JPEG arrives, not when the shutter was pressed.
                host.listener.onPictureTaken(data, displayRotation());
            }
        });
    }

    private int displayRotation() {
        Display display = ((WindowManager) getContext().getSystemService(Context.WINDOW_SERVICE)).getDefaultDisplay();
        switch (display.getRotation()) {
            case Surface.ROTATION_90:
                return 90;
            case Surface.ROTATION_180:
                return 180;
            case Surface.ROTATION_270:
                return 270;
            default:
                return 0;
        }
    }

    void autoFocus() {
        if (camera == null) {
            return;
        }
        camera.autoFocus(new Camera.AutoFocusCallback() {
            @Override
            public void onAutoFocus(boolean success, Camera camera) {
                host.listener.onAutoFocus(success);
            }
        });
    }

    public void setCameraParameters(Camera.Parameters parameters) {
        if (camera != null) {
            camera.setParameters(parameters);
        }
    }

    /** A focus on a point comes next: a running one is stopped. */
    public void prepareTouchFocus() {
        if (camera != null) {
            // Stops a running autoFocus request.
            camera.cancelAutoFocus();
        }
    }

    public void stopTouchFocus() {
        prepareTouchFocus();
    }

    /** Continuous focus: the mode set in the parameters runs by itself. */
    public void startContinuousFocus() {
        prepareTouchFocus();
    }

    /** The focus animation ended: the camera goes back to focusing by itself. */
    public void onFocusFinished() {
        startContinuousFocus();
    }

    /** 1 flash on, otherwise off (when the camera has a flash). */
    public void setFlashMode(int mode) {
        if (camera == null) {
            return;
        }
        Camera.Parameters parameters = camera.getParameters();
        List<String> modes = parameters.getSupportedFlashModes();
        String flash = mode == 1 ? Camera.Parameters.FLASH_MODE_ON : Camera.Parameters.FLASH_MODE_OFF;
        // With the mode unsupported or no flash at all, the parameters stay untouched.
        if (modes != null && modes.contains(flash)) {
            parameters.setFlashMode(flash);
            camera.setParameters(parameters);
        }
    }

    /** Preview frames go to the callback (the QR scanner). */
    public void setPreviewCallback(Camera.PreviewCallback callback) {
        previewCallback = callback;
        // Stored so that open applies it to a camera opened later.
        if (camera != null) {
            camera.setPreviewCallback(callback);
        }
    }
}
