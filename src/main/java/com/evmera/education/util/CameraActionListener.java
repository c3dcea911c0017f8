package com.evmera.education.util;

/**
 * The camera screen's part in what its camera page does: the page shown and hidden, the shutter, the
 * album, cancel, the guide, and the picture taken.
 */
public interface CameraActionListener {
    void onPageShown(String page);

    void onPageHidden(String page);

    void onTakePicture();

    void onOpenAlbum();

    void onCancel();

    void onGuide();

    /** The JPEG the camera took, and how far the device was turned (degrees). */
    void onPictureTaken(byte[] jpeg, int rotation);
}
