/*
 * Lets the user close an activity by dragging its content to the right. attachToActivity moves the
 * window's decor child into this layout, so the whole screen scrolls through contentView.
 * onInterceptTouchEvent claims a gesture once it moves right past the touch slop with little
 * vertical travel, unless the touch is on a registered ViewPager that is not on its first page;
 * onTouchEvent then scrolls the content by each move's delta. On release, a drag past a third of
 * the width animates to the edge and finishes the activity in computeScroll; a shorter drag
 * springs back. A set ItemActionListener replaces the scroll, edge and finish steps.
 */
package com.calsazo.education.widget;

import android.app.Activity;
import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.Scroller;

import com.calsazo.education.AudioWalletActivity;
import com.calsazo.education.KnowledgePointActivity;
import com.calsazo.education.R;
import com.calsazo.education.activity.FriendDetailNewActivity;
import com.calsazo.education.activity.TeacherDetailNewActivity;

import java.util.LinkedList;
import java.util.List;

public class SwipeBackLayout extends FrameLayout {
    private static final String TAG = SwipeBackLayout.class.getSimpleName();

    /**
     * Set in attachToActivity to the decor child's new parent, which after addView is this layout
     * itself, so scrolling it moves all of the screen's content together.
     */
    private View contentView;
    /**
     * Recorded on changed layouts; the release threshold is a third of this width.
     */
    private int containerWidth;
    private Scroller scroller;
    /**
     * Pagers found under this layout by findViewPagers. A touch on one that is past its first page
     * is left to that pager.
     */
    private List<ViewPager> viewPagers = new LinkedList<ViewPager>();
    private Activity activity;

    /**
     * lastX feeds the per-move deltas, and downX and downY mark the gesture start. All three are
     * set in onInterceptTouchEvent on ACTION_DOWN, because onTouchEvent does nothing on that
     * action.
     */
    private int lastX;
    private int downX;
    private int downY;
    /**
     * Set on release when the drag passed the threshold; computeScroll ends the screen only while
     * it is true.
     */
    private boolean finishing;
    private Drawable shadowDrawable;
    private boolean swipeEnabled = true;
    /**
     * Stays true from the first move past the slop until release, so the drag continues even if
     * the finger later drifts vertically.
     */
    private boolean dragging;
    private int touchSlop;

    private ItemActionListener swipeListener;

    private Context context;

    public SwipeBackLayout(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public SwipeBackLayout(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        this.context = context;
        touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
        this.scroller = new Scroller(context);
        shadowDrawable = this.getResources().getDrawable(R.drawable.shadow_l);
    }

    public final void attachToActivity(Activity activity) {
        this.activity = activity;
        // Reads the theme's window background so the moved content is painted with it while it
        // slides.
        TypedArray a = activity.getTheme().obtainStyledAttributes(new int[]{android.R.attr.windowBackground});
        int windowBackground = a.getResourceId(0, 0);
        a.recycle();
        ViewGroup decor = (ViewGroup) activity.getWindow().getDecorView();
        ViewGroup decorChild = (ViewGroup) decor.getChildAt(0);
        decorChild.setBackgroundResource(windowBackground);
        // The child must leave the decor before addView, because a view can have only one parent;
        // this layout then takes its place in the decor.
        decor.removeView(decorChild);
        addView(decorChild);
        contentView = (View) decorChild.getParent();
        decor.addView(this);
    }

    public final void setSwipeEnabled(boolean swipeEnabled) {
        this.swipeEnabled = swipeEnabled;
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent motionEvent) {
        if (!swipeEnabled) {
            return false;
        }

        // Picks the first registered pager whose hit rectangle contains the touch point, which is
        // measured relative to this layout.
        ViewPager vp = null;
        if (viewPagers != null && viewPagers.size() != 0) {
            Rect hitRect = new Rect();
            for (ViewPager tmp : viewPagers) {
                tmp.getHitRect(hitRect);
                if (hitRect.contains((int) motionEvent.getX(), (int) motionEvent.getY())) {
                    vp = tmp;
                    break;
                }
            }
        }
        // Swipe-back is considered only away from any pager, or on a pager showing its first page,
        // so inner pages still page normally.
        if (vp == null || vp.getCurrentItem() == 0) {
            switch (motionEvent.getAction()) {
                case MotionEvent.ACTION_DOWN:
                    downX = lastX = (int) motionEvent.getRawX();
                    downY = (int) motionEvent.getRawY();
                    break;
                case MotionEvent.ACTION_MOVE:
                    // Raw screen coordinates keep the distance unaffected by this layout's own
                    // scroll. With a slop of 8, a move 20 right and 3 down is claimed; a move 20
                    // left or 10 down is not.
                    int xDistance = (int) motionEvent.getRawX() - downX;
                    int yDistance = Math.abs((int) motionEvent.getRawY() - downY);
                    if (xDistance > touchSlop && yDistance < touchSlop) {
                        return true;
                    }
                    break;
            }
        }
        return super.onInterceptTouchEvent(motionEvent);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (!swipeEnabled) {
            return false;
        }
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                break;
            case MotionEvent.ACTION_MOVE:
                int rawX = (int) event.getRawX();
                // dx is negative for a rightward move, and scrollBy with a negative x shifts the
                // content right. For example, lastX 100 and rawX 130 give a dx of -30.
                int dx = lastX - rawX;
                lastX = rawX;
                int xDistance = rawX - downX;
                int yDistance = Math.abs((int) event.getRawY() - downY);
                if (xDistance > touchSlop && yDistance < touchSlop) {
                    dragging = true;
                }
                // Nothing scrolls while the finger is left of the point where it went down.
                if (xDistance >= 0 && dragging) {
                    if (swipeListener == null) {
                        contentView.scrollBy(dx, 0);
                    } else {
                        swipeListener.onItemAction(contentView, dx);
                    }
                }
                break;
            case MotionEvent.ACTION_UP:
                dragging = false;
                // With a width of 1080 the threshold is -360: a scrollX of -400 finishes, while
                // -300 springs back.
                if (contentView.getScrollX() <= -containerWidth / 3) {
                    finishing = true;
                    if (swipeListener != null) {
                        swipeListener.onFirstAction();
                    } else {
                        scrollToEdge();
                    }

                } else {
                    scrollBack();
                    finishing = false;
                }
                break;
        }
        // Returns true for every action so the rest of the gesture keeps arriving here.
        return true;
    }

    /**
     * Depth-first search that does not descend into a found pager. It appends without clearing the
     * list, so repeated calls can add a pager again; because the hit test stops at the first
     * match, repeats only lengthen the loop.
     */
    private void findViewPagers(List<ViewPager> viewPagers, ViewGroup viewGroup) {
        final int count = viewGroup.getChildCount();

        for (int i = 0; i < count; i++) {
            final View child = viewGroup.getChildAt(i);
            if (child instanceof ViewPager) {
                viewPagers.add((ViewPager) child);
            } else if (child instanceof ViewGroup) {
                findViewPagers(viewPagers, (ViewGroup) child);
            }
        }
    }

    @Override
    protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
        super.onLayout(changed, left, top, right, bottom);
        // Pagers are searched on every changed layout, and on every layout for the four listed
        // activity types.
        if (changed) {
            containerWidth = getWidth();
            findViewPagers(viewPagers, this);
        } else if (context instanceof FriendDetailNewActivity) {
            findViewPagers(viewPagers, this);
        } else if (context instanceof KnowledgePointActivity) {
            findViewPagers(viewPagers, this);
        } else if (context instanceof AudioWalletActivity) {
            findViewPagers(viewPagers, this);
        } else if (context instanceof TeacherDetailNewActivity) {
            findViewPagers(viewPagers, this);
        }
    }

    @Override
    protected void dispatchDraw(Canvas canvas) {
        super.dispatchDraw(canvas);
        if (shadowDrawable != null && contentView != null) {
            // Places a strip as wide as the drawable just left of the content's edge and as tall
            // as the content. The canvas is already shifted by this layout's scroll, so the strip
            // moves with the content.
            int left = contentView.getLeft() - shadowDrawable.getIntrinsicWidth();
            int right = left + shadowDrawable.getIntrinsicWidth();
            int top = contentView.getTop();
            int bottom = contentView.getBottom();
            shadowDrawable.setBounds(left, top, right, bottom);
            shadowDrawable.draw(canvas);
        }
    }

    public final void scrollToEdge() {
        // For example, a width of 1080 and a scrollX of -400 give a delta of 680, so the scroll
        // runs from -400 to -1079 over 680 ms; the +1 stops one pixel short of the full width.
        int delta = containerWidth + contentView.getScrollX();
        scroller.startScroll(contentView.getScrollX(), 0, -delta + 1, 0, Math.abs(delta));
        postInvalidate();
    }

    public final void scrollBack() {
        // Scrolls from the current offset back to 0 at one millisecond per pixel; a scrollX of
        // -300 takes 300 ms.
        int distanceX = -contentView.getScrollX();
        scroller.startScroll(contentView.getScrollX(), 0, distanceX, 0, Math.abs(distanceX));
        postInvalidate();
    }

    @Override
    public void computeScroll() {
        // Each frame applies the scroller's position and posts another redraw, until
        // computeScrollOffset returns false.
        if (scroller.computeScrollOffset()) {
            contentView.scrollTo(scroller.getCurrX(), scroller.getCurrY());
            postInvalidate();
            // The finish step runs on the frame where the scroller reports completion, and only
            // after a release that passed the threshold.
            if (scroller.isFinished() && finishing) {
                if (swipeListener != null) {
                    swipeListener.onLastAction();
                } else {
                    activity.finish();
                }
            }
        }
    }

    public final void setSwipeListener(ItemActionListener swipeListener) {
        this.swipeListener = swipeListener;
    }
}
