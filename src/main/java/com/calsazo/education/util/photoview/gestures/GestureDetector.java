/*
 * Common contract for the touch detectors: set a listener, feed events through onTouchEvent, and
 * ask whether a pinch is active.
 */
package com.calsazo.education.util.photoview.gestures;

import android.view.MotionEvent;

public interface GestureDetector {
  void setGestureListener(OnPhotoGestureListener listener);
  boolean isScaling();
  boolean onTouchEvent(MotionEvent event);
}
