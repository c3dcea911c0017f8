/*
 * Receives the shutter and JPEG callbacks from an open android.hardware.Camera. When the picture
 * arrives it releases the camera and wake lock through close, decodes the bytes into a Bitmap and
 * hands it to callback.onBitmap. A failure in that step stores a "retry" flag in the "camera"
 * shared preferences instead of reporting to the listener. callback and wakeLock are
 * package-visible and are not assigned in this class.
 */
package com.evmera.education.camera;

import android.content.Context;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.hardware.Camera;
import android.os.PowerManager;

public class PhotoCapture implements Camera.PictureCallback, Camera.ShutterCallback {
    private static final String TAG = PhotoCapture.class.getName();
    /**
     * Receives the decoded picture. If it is null when a picture arrives, the picture is dropped
     * with a log entry.
     */
    CameraActionListener callback;
    PowerManager.WakeLock wakeLock;
    private Camera camera;
    private Context context;
    private boolean previewing;
    private boolean busy;

    /** For the open camera that takes the picture; the context keeps the "camera" preferences. */
    PhotoCapture(Context context, Camera camera) {
        this.context = context;
        this.camera = camera;
    }

    /**
     * Stops the preview, releases the camera and the wake lock, and returns true only when every
     * step completed. An exception partway leaves the remaining steps undone and returns false.
     * With no camera it only logs.
     */
    private boolean close() {
        boolean closed = false;
        DebugLog.verbose(TAG, "close");
        if(this.camera == null) {
            DebugLog.error(TAG, "close failed, camera is null");
        } else {
            try {
                this.camera.stopPreview();
                DebugLog.error("CameraHelper", "stopPreview");
                this.previewing = false;
                this.camera.release();
                this.camera = null;
                if(this.wakeLock != null) {
                    this.wakeLock.release();
                    this.wakeLock = null;
                }

                DebugLog.error(TAG, "close successed");
                closed = true;
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        return closed;
    }

    @Override
    public void onShutter() {
        DebugLog.error(TAG, "onShutter");
    }

    @Override
    public void onPictureTaken(byte[] data, Camera camera) {
        // busy is cleared first, even when the camera is already gone and the picture is ignored.
        this.busy = false;
        if(this.camera != null) {
            try {
                // The camera is released before decoding, so this object cannot take another
                // picture afterwards.
                this.close();
                if(this.callback == null) {
                    DebugLog.error(TAG, "onPictureTaken failed, takephoto photo result callback is null");
                } else {
                    BitmapFactory.Options options = new BitmapFactory.Options();
                    options.inJustDecodeBounds = true;
                    BitmapFactory.decodeByteArray(data, 0, data.length, options);
                    // Requesting half of each side gives sample size 1. For 4000 x 3000 the halved
                    // bounds 2000 x 1500 are not above the request, so the picture decodes at full
                    // size.
                    options.inSampleSize = ImageFiles.sampleSizeFor(options, options.outWidth / 2, options.outHeight / 2);
                    options.inJustDecodeBounds = false;
                    Bitmap bitmap = BitmapFactory.decodeByteArray(data, 0, data.length, options);
                    // A failed decode reports nothing to the listener.
                    if(bitmap != null) {
                        this.callback.onBitmap(bitmap);
                    }
                }
            } catch (Exception e) {
                // Mode 0 is Context.MODE_PRIVATE, and commit writes synchronously.
                SharedPreferences.Editor editor = this.context.getSharedPreferences("camera", 0).edit();
                editor.putBoolean("retry", true);
                editor.commit();
                DebugLog.error(TAG, "decode camera data failed");
                e.printStackTrace();
            }

        }
    }
}
