/*
 * A LinearLayout that holds one CSImage and lets the user pan, pinch and double tap it. onMeasure
 * records the image's first measured size as its original size and scales very wide or very narrow
 * images toward the screen width. onTouchEvent pans by scrolling this layout and zooms the image
 * through CSImage.zoom for pinches and double taps. On release it starts a Scroller animation back
 * to the origin, which computeScroll plays out frame by frame. The context must be an Activity,
 * since initView casts it to read the display.
 */
package com.calsazo.education.widget;

import android.app.Activity;
import android.content.Context;
import android.util.AttributeSet;
import android.util.FloatMath;
import android.view.Display;
import android.view.MotionEvent;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.Scroller;

public class CSTouchImage extends LinearLayout {
    /**
     * 0 means idle, 1 dragging with one finger, 2 pinching.
     */
    private int touchMode = 0;

    private int lastX;
    private int lastY;
    private int currentX;
    private int currentY;

    private float lastDistance;
    private float currentDistance;
    public CSImage imageView;

    /**
     * Fraction of the current size each edge moves per pinch step; doubleTapZoom is the same for a
     * double tap.
     */
    public float zoomStep = 0.04f;
    public float doubleTapZoom = 0.4f;
    private Scroller scroller;
    private Display display;
    private boolean firstMeasure = true;
    private int imageWidth = 0;
    private int imageHeight = 0;

    public CSTouchImage(Context context) {
        super(context);
        initView();
    }

    public CSTouchImage(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView();
    }

    private void initView() {
        scroller = new Scroller(this.getContext());
        imageView = new CSImage(this.getContext());
        imageView.setScaleType(ImageView.ScaleType.FIT_CENTER);
        imageView.setAdjustViewBounds(true);
        addView(imageView);

        display = ((Activity) this.getContext()).getWindowManager().getDefaultDisplay();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);

        // Resize the image relative to the screen width:
        int imageViewWidth = imageView.getWidth();
        int imageViewHeight = imageView.getHeight();

        if (imageViewHeight > 0 && imageViewWidth > 0) {
            // Only the first measure with a positive size sets the original size, which CSImage
            // uses as its floor for shrinking.
            if (firstMeasure) {
                firstMeasure = false;
                imageView.setOriginalSize2(imageViewWidth, imageViewHeight);
                imageWidth = imageViewWidth;
                imageHeight = imageViewHeight;
            }

            // An image wider than the screen shrinks, and one narrower than 40% of the screen
            // grows. The target ratio is split over the two opposite edges. For example, with a
            // screen of 1080 and a width of 1350, the ratio is 864/1350 = 0.64, so percent is 0.18
            // with method 4. With a width of 300, the ratio is 540/300 = 1.8, so percent is 0.4
            // with method 3.
            int screenWidth = display.getWidth();
            // percent stays -1 when the width lies between 40% and 100% of the screen, and then no
            // zoom runs.
            float percent = -1;
            int method = 3;
            if (imageViewWidth > screenWidth) {
                percent = (1 - screenWidth * 0.8f / imageViewWidth) / 2;
                method = 4;
            }
            if (imageViewWidth < screenWidth * 0.4) {
                percent = (screenWidth * 0.5f / imageViewWidth - 1) / 2;
            }
            if (percent > 0) {
                imageView.zoom(percent, method);
            }
        }
    }

    private int tapCount;
    private long firstTapTime;
    private long secondTapTime;

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        switch (event.getAction() & MotionEvent.ACTION_MASK) {
            case MotionEvent.ACTION_DOWN:
                touchMode = 1;
                lastX = (int) event.getX();
                lastY = (int) event.getY();
                // double tap
                if (firstTapTime != 0 && System.currentTimeMillis() - firstTapTime > 300) {
                    tapCount = 0;
                }
                tapCount++;
                if (tapCount == 1) {
                    firstTapTime = System.currentTimeMillis();
                } else if (tapCount == 2) {
                    secondTapTime = System.currentTimeMillis();
                    if (secondTapTime - firstTapTime < 300) {
                        // A double tap shrinks the image once a growth has hit its size cap, and
                        // otherwise grows it.
                        if (CSImage.sTooLarge) {
                            zoomImage(doubleTapZoom, 4);
                        } else {
                            zoomImage(doubleTapZoom, 3);
                        }
                    }
                    // The counters reset after every second tap, whether or not it zoomed.
                    firstTapTime = 0;
                    secondTapTime = 0;
                    tapCount = 0;
                }
                break;
            case MotionEvent.ACTION_MOVE:
                if (touchMode == 1) {
                    currentX = (int) event.getX();
                    currentY = (int) event.getY();
                    // Scrolling by last minus current makes the content follow the finger: a move
                    // from x 100 to 130 scrolls by -30.
                    this.scrollBy(lastX - currentX, lastY - currentY);
                    lastX = currentX;
                    lastY = currentY;
                } else if (touchMode == 2) {
                    // Distance changes of 5 px or less are ignored. lastDistance only moves when a
                    // step applies, so small changes add up until they pass 5 px. Each step zooms
                    // once by zoomStep: outward when the fingers spread, inward when they close.
                    if (getPointerDistance(event) > 10) {
                        currentDistance = getPointerDistance(event);
                        float delta = currentDistance - lastDistance;
                        if (delta != 0 && Math.abs(delta) > 5) {
                            if (delta > 0) {
                                zoomImage(zoomStep, 3);
                            } else {
                                zoomImage(zoomStep, 4);
                            }
                            lastDistance = currentDistance;
                        }
                    }
                }
                break;
            case MotionEvent.ACTION_POINTER_DOWN:
                // Pinch mode starts only when the two pointers are more than 10 px apart.
                if (getPointerDistance(event) > 10) {
                    touchMode = 2;
                    lastDistance = getPointerDistance(event);
                }
                break;
            case MotionEvent.ACTION_POINTER_UP:
                // Lifting one of several fingers returns to idle, so the remaining finger neither
                // pans nor pinches until the next down.
                touchMode = 0;
                break;
            case MotionEvent.ACTION_UP:
                int scrollX = getScrollX();
                int scrollY = getScrollY();
                // Releasing the last finger animates the scroll back to 0, 0 over 500 ms, and
                // computeScroll applies each frame.
                scroller.startScroll(scrollX, scrollY, -scrollX, -scrollY, 500);
                invalidate();
                touchMode = 0;
                break;
        }
        return true;
    }


    /**
     * Reads pointers 0 and 1, so the event must carry at least two pointers.
     */
    private static float getPointerDistance(MotionEvent event) {
        float x = event.getX(0) - event.getX(1);
        float y = event.getY(0) - event.getY(1);
        return FloatMath.sqrt(x * x + y * y);
    }


    @Override
    public void computeScroll() {
        // While the scroller runs, each frame moves to its position and requests another redraw,
        // which calls computeScroll again.
        if (scroller.computeScrollOffset()) {
            scrollTo(scroller.getCurrX(), scroller.getCurrY());
            postInvalidate();
        }
    }


    private void zoomImage(float percent, int method) {
        imageView.zoom(percent, method);
    }
}
