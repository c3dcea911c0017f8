package com.calsazo.education.ocr.crop;

/**
 * Owner of crop work that CropManager runs; the work is cancelled when its owner leaves the screen.
 */
public class CropListener {
}
