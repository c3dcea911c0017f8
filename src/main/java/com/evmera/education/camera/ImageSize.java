/*
 * Holds a width and height with a target size, and rescales them in place to fit the target area
 * while keeping the aspect ratio. BitmapUtils uses it to pick decode targets.
 */
package com.evmera.education.camera;

final class ImageSize {
    private int width;
    private int height;
    private int maxWidth;
    private int maxHeight;

    public ImageSize(int width, int height, int maxWidth, int maxHeight) {
        this.width = width;
        this.height = height;
        this.maxWidth = maxWidth;
        this.maxHeight = maxHeight;
    }

    public final int getWidth() {
        return this.width;
    }

    public final int getHeight() {
        return this.height;
    }

    // Scales width and height by the same factor so the area matches maxWidth * maxHeight.
    public final ImageSize fitArea() {
        // fitArea changes this object and returns it. Example: 4000 x 3000 against 1920 x 1920
        // gives a ratio of 0.3072 and a factor of about 0.554, so 2217 x 1662. Flooring keeps the
        // area at or just under the target, and a ratio above 1 enlarges.
        double areaRatio = (double)(this.maxWidth * this.maxHeight) / (this.width * this.height);
        this.width = (int)Math.floor(this.width * Math.sqrt(areaRatio));
        this.height = (int)Math.floor(Math.sqrt(areaRatio) * (double)this.height);
        return this;
    }
}
