/*
 * Makes the horizontal AbsSeekBar vertical. Its drawing is rotated a quarter turn, width and
 * height are swapped when the size is reported to the superclass, and D-pad keys are remapped to
 * match. Touches are turned into progress directly, with the bottom of the padded area as zero and
 * the top as the maximum.
 */
package com.calsazo.education.bokecc.sdk.view;

import android.graphics.Canvas;
import android.graphics.drawable.Drawable;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.widget.AbsSeekBar;

public class VerticalSeekBar extends AbsSeekBar {

    /**
     * The height of this view.
     */
    private int viewHeight;
    
    private int viewWidth;
    
    /**
     * The Drawable used for the thumb.
     */
    private Drawable thumb = null;

    /**
     * Set the progress based on the coordinates of the MotionEvent.
     * 
     * @param event The MotionEvent.
     */
    private void setProgressFromTouch(MotionEvent event) {
        int userHeight = getHeight();
        int available = userHeight - getPaddingBottom() - getPaddingTop();
        float y = (int) event.getY();
        float scale = 0.0f;
        // A touch below the bottom padding edge keeps scale at 0, and a touch above the top
        // padding sets it to 1, so progress stays within 0..getMax().
        if (y <= userHeight - getPaddingBottom()) {
            if (y < getPaddingTop()) {
                scale = 1.0f;
            } else {
                // Example: a height of 200 with 10 px top and bottom padding gives available 180.
                // A touch at y 100 yields (190 - 100) / 180 = 0.5, which is half of getMax().
                scale = (userHeight - getPaddingBottom() - y) / available;
            }
        }
        int progress = (int) (scale * getMax());
        setProgress(progress);
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        // Width and height are passed swapped so the superclass lays out its track along the
        // view's height.
        super.onSizeChanged(h, w, oldw, oldh);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        // Rotating by -90 degrees and shifting by the measured height makes the superclass's
        // left-to-right track draw bottom-to-top.
        canvas.rotate(-90);
        canvas.translate(-viewHeight, 0);

        super.onDraw(canvas);
    }

    @Override
    public boolean dispatchKeyEvent(KeyEvent event) {
        // Only key-down events are remapped: left and right become down and up, and up and down
        // become right and left. dispatch(this) then hands the new event to this view's own key
        // callbacks.
        if (event.getAction() == KeyEvent.ACTION_DOWN) {
            int rotatedKeyCode;
            if (event.getKeyCode() == KeyEvent.KEYCODE_DPAD_LEFT) {
                rotatedKeyCode = KeyEvent.KEYCODE_DPAD_DOWN;
            } else if (event.getKeyCode() == KeyEvent.KEYCODE_DPAD_RIGHT) {
                rotatedKeyCode = KeyEvent.KEYCODE_DPAD_UP;
            } else if (event.getKeyCode() == KeyEvent.KEYCODE_DPAD_UP) {
                rotatedKeyCode = KeyEvent.KEYCODE_DPAD_RIGHT;
            } else if (event.getKeyCode() == KeyEvent.KEYCODE_DPAD_DOWN) {
                rotatedKeyCode = KeyEvent.KEYCODE_DPAD_LEFT;
            } else {
                rotatedKeyCode = event.getKeyCode();
            }

            KeyEvent rotatedEvent = new KeyEvent(KeyEvent.ACTION_DOWN, rotatedKeyCode);
            return rotatedEvent.dispatch(this);
        }
        return false;
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        viewHeight = MeasureSpec.getSize(heightMeasureSpec);
        viewWidth = MeasureSpec.getSize(widthMeasureSpec);
        setMeasuredDimension(viewWidth, viewHeight);
    }

    @Override
    public void setThumb(Drawable thumb) {
        this.thumb = thumb;
        super.setThumb(thumb);
    }
    
    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (!isEnabled()) {
            return false;
        }

        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                setPressed(true);
                setProgressFromTouch(event);
                break;
            // Falls through to ACTION_CANCEL, so lifting the finger both sets the final progress
            // and clears the pressed state.
            case MotionEvent.ACTION_UP:
                setProgressFromTouch(event);
            case MotionEvent.ACTION_CANCEL:
                setPressed(false);
                break;
            case MotionEvent.ACTION_MOVE:
                setProgressFromTouch(event);
                if (getParent() != null) {
                    // Keeps the parent from intercepting the rest of the drag.
                    getParent().requestDisallowInterceptTouchEvent(true);
                }
                break;
        }
        return true;
    }

    protected VerticalSeekBar() {
        super(null);
    }
}
