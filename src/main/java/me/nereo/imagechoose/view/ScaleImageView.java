package me.nereo.imagechoose.view;

import android.content.Context;
import android.graphics.Matrix;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.ScaleGestureDetector;
import android.widget.ImageView;

/**
 * An image that two fingers zoom, between its own size and four times it, around the point between them.
 */
public class ScaleImageView extends ImageView {

    static final float MAX_SCALE = 4f;

    private final Matrix zoom = new Matrix();
    private float scale = 1f;
    private final ScaleGestureDetector detector;

    public ScaleImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
        // MATRIX so setImageMatrix below takes effect.
        setScaleType(ScaleType.MATRIX);
        detector = new ScaleGestureDetector(context, new ScaleGestureDetector.SimpleOnScaleGestureListener() {
            @Override
            public boolean onScale(ScaleGestureDetector gesture) {
                // Clamps each step so scale stays within 1 to 4: at scale 3, a factor of 2 is cut
                // to 4/3.
                float factor = Math.max(1f / scale, Math.min(MAX_SCALE / scale, gesture.getScaleFactor()));
                // scale tracks the matrix's total zoom and is never read back from the matrix.
                scale *= factor;
                zoom.postScale(factor, factor, gesture.getFocusX(), gesture.getFocusY());
                setImageMatrix(zoom);
                return true;
            }
        });
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // super gets the event only when the detector returns false.
        return detector.onTouchEvent(event) || super.onTouchEvent(event);
    }
}
