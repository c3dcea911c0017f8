package com.calsazo.education.ocr.crop;

import android.graphics.Rect;

/**
 * The part of a bitmap to keep: a rectangle in the bitmap's pixels.
 */
public final class CropModel {

    public final Rect rect = new Rect();

    /** The whole bitmap. */
    public void reset(int width, int height) {
        rect.set(0, 0, width, height);
    }

    /** Moves the edge nearest to (x, y) there, keeping the rectangle at least min pixels wide and high. */
    public void moveNearestEdge(int x, int y, int width, int height, int min) {
        int left = Math.abs(x - rect.left);
        int right = Math.abs(x - rect.right);
        int top = Math.abs(y - rect.top);
        int bottom = Math.abs(y - rect.bottom);
        // On a tie the edges win in this order: left, right, top, bottom.
        int nearest = Math.min(Math.min(left, right), Math.min(top, bottom));
        if (nearest == left) {
            // Clamped to the bitmap and kept min short of the opposite edge: with right at 500 and
            // min 60, left stops at 440.
            rect.left = Math.max(0, Math.min(x, rect.right - min));
        } else if (nearest == right) {
            rect.right = Math.min(width, Math.max(x, rect.left + min));
        } else if (nearest == top) {
            rect.top = Math.max(0, Math.min(y, rect.bottom - min));
        } else {
            rect.bottom = Math.min(height, Math.max(y, rect.top + min));
        }
    }
}
