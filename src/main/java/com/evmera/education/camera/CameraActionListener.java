/*
 * Callbacks a camera operation reports to: lifecycle events, a decoded bitmap, a file path, data
 * packets, errors and cancellation.
 */
package com.evmera.education.camera;

import android.graphics.Bitmap;

public interface CameraActionListener {
    void onStart();

    void onBitmap(Bitmap result);

    void onFile(String path);

    void onData(byte[] data, int maxSize, boolean lastPacket);

    void onStop();

    void onError(String error);

    void onCancel();

    void onFinish();
}
