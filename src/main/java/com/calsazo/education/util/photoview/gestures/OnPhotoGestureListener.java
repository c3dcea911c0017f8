/*
 * Callbacks the detectors raise: drag deltas in pixels, a fling start point with velocity in
 * pixels per second, and a pinch scale factor with its focus point.
 */
package com.calsazo.education.util.photoview.gestures;

public interface OnPhotoGestureListener {
  void onDrag(final float dx, final float dy);
  void onFling(final float startX, final float startY, final float velocityX, final float velocityY);
  void onScale(final float scaleFactor, final float focusX, final float focusY);
}
