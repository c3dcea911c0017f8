package com.calsazo.education.ocr.crop;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.MotionEvent;

/**
 * The crop view: the photo with the part to keep outlined; dragging moves the outline's nearest edge.
 * It starts on the whole photo.
 */
public class CropImageView extends ImageViewTouchBase {

    private final CropModel model = new CropModel();
    private final Paint outline = new Paint();

    public CropImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
        outline.setStyle(Paint.Style.STROKE);
        outline.setStrokeWidth(4);
        outline.setColor(Color.rgb(0xFF, 0x98, 0x00));
    }

    /** The outline goes round the whole photo. */
    public void prepare() {
        model.reset(holder.getWidth(), holder.getHeight());
        invalidate();
    }

    @Override
    public void setHolder(BitmapHolder holder, boolean fit) {
        super.setHolder(holder, fit);
        prepare();
    }

    /** The part to keep, in the bitmap's pixels. */
    public Rect getCropRect() {
        return new Rect(model.rect);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        Matrix inverse = new Matrix();
        // Without a bitmap, or with a matrix that cannot be inverted, a touch cannot be mapped to
        // pixels, so it is not consumed.
        if (holder.getBitmap() == null || !getImageMatrix().invert(inverse)) {
            return false;
        }
        // Touches arrive in view coordinates, but the image matrix works inside the padding, so
        // the padding comes off before mapping back to bitmap pixels.
        float[] point = { event.getX() - getPaddingLeft(), event.getY() - getPaddingTop() };
        inverse.mapPoints(point);
        // The smallest side allowed is a tenth of the shorter bitmap side, at least 1: 1000x600
        // gives 60.
        int min = Math.max(1, Math.min(holder.getWidth(), holder.getHeight()) / 10);
        model.moveNearestEdge((int) point[0], (int) point[1], holder.getWidth(), holder.getHeight(), min);
        invalidate();
        return true;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (holder.getBitmap() == null) {
            return;
        }
        // Bitmap pixels to the screen: the image matrix first, then the padding added back, the
        // reverse of onTouchEvent.
        RectF shown = new RectF(model.rect);
        getImageMatrix().mapRect(shown);
        shown.offset(getPaddingLeft(), getPaddingTop());
        canvas.drawRect(shown, outline);
    }
}
