/*
 * Adds pinch scaling on top of the multi-pointer drag and fling handling. Each event goes first to
 * a ScaleGestureDetector, whose ScaleListener forwards scale steps to the shared listener, and
 * then to the inherited drag logic. isScaling reports whether a pinch is in progress.
 */
package com.calsazo.education.util.photoview.gestures;

import android.annotation.TargetApi;
import android.content.Context;
import android.os.Build.VERSION_CODES;
import android.view.MotionEvent;
import android.view.ScaleGestureDetector;
import android.view.ScaleGestureDetector.OnScaleGestureListener;

@TargetApi(VERSION_CODES.FROYO)
public final class FroyoGestureDetector extends MultiPointerGestureDetector {
  protected final ScaleGestureDetector detector;

  public FroyoGestureDetector(final Context context) {
    super(context);

    final OnScaleGestureListener mScaleListener = new ScaleListener(this);
    this.detector = new ScaleGestureDetector(context, mScaleListener);
  }

  @Override
  public final boolean isScaling() {
    return this.detector.isInProgress();
  }

  @Override
  public final boolean onTouchEvent(final MotionEvent ev) {
    // The scale detector's result is ignored; the inherited handler decides the return value.
    this.detector.onTouchEvent(ev);
    return super.onTouchEvent(ev);
  }
}
