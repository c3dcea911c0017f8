package com.calsazo.education.widget;

import android.content.Context;
import android.graphics.Matrix;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.ScaleGestureDetector;
import android.widget.ImageView;

/**
 * Image view of the full-screen viewer: two fingers pinch the picture larger or smaller, one
 * finger drags it, and reset() fits it to the view again.
 */
public class ZoomImageView extends ImageView {

    private final Matrix zoomMatrix = new Matrix();
    private final ScaleGestureDetector scaleDetector;
    private float lastX;
    private float lastY;

    public ZoomImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
        // Stays FIT_CENTER until the first pinch. Dragging works only in MATRIX mode, so an
        // unzoomed picture cannot be dragged.
        setScaleType(ScaleType.FIT_CENTER);
        scaleDetector = new ScaleGestureDetector(context, new ScaleListener());
    }

    /** Drops any zoom and drag, so the next picture is shown fitted. */
    public void reset() {
        // Back in FIT_CENTER, the next pinch copies the fitted matrix afresh instead of reusing
        // old zoom.
        zoomMatrix.reset();
        setScaleType(ScaleType.FIT_CENTER);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // Without a picture, the touch is handled as by a plain ImageView.
        if (getDrawable() == null) {
            return super.onTouchEvent(event);
        }
        // The detector sees every event, including pointer down and up, so it can track the pinch.
        scaleDetector.onTouchEvent(event);
        switch (event.getActionMasked()) {
        case MotionEvent.ACTION_DOWN:
            lastX = event.getX();
            lastY = event.getY();
            break;
        case MotionEvent.ACTION_POINTER_UP:
            // Follows the finger that stays down, so the picture does not jump.
            int index = event.getActionIndex() == 0 ? 1 : 0;
            lastX = event.getX(index);
            lastY = event.getY(index);
            break;
        case MotionEvent.ACTION_MOVE:
            // Two-finger moves only scale. The last position is updated anyway, so a one-finger
            // drag resumes without a jump.
            if (event.getPointerCount() == 1 && getScaleType() == ScaleType.MATRIX) {
                zoomMatrix.postTranslate(event.getX() - lastX, event.getY() - lastY);
                setImageMatrix(zoomMatrix);
            }
            lastX = event.getX();
            lastY = event.getY();
            break;
        }
        // Returning true keeps the MOVE events coming after DOWN.
        return true;
    }

    private class ScaleListener extends ScaleGestureDetector.SimpleOnScaleGestureListener {
        @Override
        public boolean onScale(ScaleGestureDetector detector) {
            if (getScaleType() != ScaleType.MATRIX) {
                // Starts from the fitted placement the view is drawing with.
                zoomMatrix.set(getImageMatrix());
                setScaleType(ScaleType.MATRIX);
            }
            float factor = detector.getScaleFactor();
            // The factor is relative to the previous event, so 1.1 twice gives 1.21. No lower or
            // upper limit applies.
            zoomMatrix.postScale(factor, factor, detector.getFocusX(), detector.getFocusY());
            setImageMatrix(zoomMatrix);
            return true;
        }
    }
}
