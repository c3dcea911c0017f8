/*
 * Bridges ScaleGestureDetector callbacks to the owner's OnPhotoGestureListener, passing on each
 * finite scale factor with its focus point.
 */
package com.calsazo.education.util.photoview.gestures;

import android.view.ScaleGestureDetector;

final class ScaleListener implements ScaleGestureDetector.OnScaleGestureListener {
    final FroyoGestureDetector                owner;

    ScaleListener(final FroyoGestureDetector owner) {
        this.owner = owner;
    }

    @Override
    public final boolean onScale(final ScaleGestureDetector detector) {
        boolean result = false;
        final float scaleFactor = detector.getScaleFactor();
        // NaN or infinite factors are dropped and false is returned, so the detector keeps
        // accumulating the span change until a usable step is reported.
        if (!Float.isNaN(scaleFactor) && !Float.isInfinite(scaleFactor)) {
            this.owner.listener.onScale(scaleFactor, detector.getFocusX(), detector.getFocusY());
            result = true;
        }
        return result;
    }

    @Override
    public final boolean onScaleBegin(final ScaleGestureDetector detector) {
        // Returning true lets the detector go on to send onScale events for this pinch.
        return true;
    }

    @Override
    public final void onScaleEnd(final ScaleGestureDetector detector) {

    }
}
