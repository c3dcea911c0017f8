/*
 * Turns the horizontal SeekBar into a vertical one by swapping width and height for measuring and
 * sizing, then rotating the canvas before drawing. Touches become progress straight from the Y
 * coordinate instead of going through the base class, and the stored listener is told about start,
 * change and stop here.
 */
package com.calsazo.education;

import android.content.Context;
import android.graphics.Canvas;
import android.view.MotionEvent;
import android.widget.SeekBar;

/**
 * 垂直方向seekBar
 * 进度从下往上增加
 */
public class VerticalSeekBar extends SeekBar {
    protected int viewWidth;
    protected int viewHeight;
    protected int paddingStart;
    protected int paddingEnd;

    protected OnSeekBarChangeListener changeListener;

    @Override
    protected synchronized void onSizeChanged(int w, int h, int oldw, int oldh) {
        // The base class gets the height as its width and the reverse, so it lays its track along
        // the view's height.
        super.onSizeChanged(h, w, oldh, oldw);
        viewWidth = w;
        viewHeight = h;
        paddingStart = oldw;
        paddingEnd = oldh;
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(heightMeasureSpec, widthMeasureSpec);
        setMeasuredDimension(getMeasuredHeight(), getMeasuredWidth());
    }

    @Override
    protected void onDraw(Canvas c) {
        // A drawn point (x, y) lands at (y, height - x), so the track's start sits at the bottom
        // and progress grows upwards.
        c.rotate(-90);
        c.translate(-getHeight(), 0);
        super.onDraw(c);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (!isEnabled()) {
            return false;
        }
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                setSelected(true);
                setPressed(true);
                if (changeListener != null) {
                    changeListener.onStartTrackingTouch(this);
                }
                break;
            case MotionEvent.ACTION_UP:
                setSelected(false);
                setPressed(false);
                if (changeListener != null) {
                    changeListener.onStopTrackingTouch(this);
                }
                break;
            case MotionEvent.ACTION_MOVE:
                // Measured from the bottom: with max 100 and height 200, a touch at y=50 gives 100
                // - 25 = 75; a touch below the view gives a negative value, which setProgress
                // turns into 0.
                int progress = getMax()
                        - (int) (getMax() * event.getY() / getHeight());
                setProgress(progress);
                onSizeChanged(getWidth(), getHeight(), 0, 0);
                if (changeListener != null) {
                    // setProgress above already reported this value with fromUser false; this
                    // second call reports it with true.
                    changeListener.onProgressChanged(this, progress, true);
                    break;
                }
                break;
            default:
                break;
        }
        return true;
    }

    @Override
    public synchronized void setOnSeekBarChangeListener(OnSeekBarChangeListener listener) {
        changeListener = listener;
    }

    @Override
    public synchronized void setProgress(int progress) {

        if (progress >= 0) {
            super.setProgress(progress);
        } else {
            super.setProgress(0);
        }
        // Re-running the size logic with the stored sizes makes the base class place the thumb for
        // the new progress.
        onSizeChanged(viewWidth, viewHeight, paddingStart, paddingEnd);
        if (changeListener != null) {
            changeListener.onProgressChanged(this, progress, false);
        }
    }

    protected VerticalSeekBar(Context context) {
        super(context);
    }
}
