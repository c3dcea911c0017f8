package com.evmera.education;

/**
 * Marks the screen that hosts a QRCameraFragment and takes its scan results.
 */
public interface QRResultListener {
}
