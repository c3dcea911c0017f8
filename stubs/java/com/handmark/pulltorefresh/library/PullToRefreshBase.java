// Stand-in for the pull-to-refresh library (list views refreshed by pulling past an end): the layout
// that holds the refreshable view, follows a pull past its start or end and calls the refresh listener.
package com.handmark.pulltorefresh.library;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

public abstract class PullToRefreshBase<T extends View> extends LinearLayout {

    public static enum Mode {
        DISABLED, PULL_FROM_START, PULL_FROM_END, BOTH;

        public static final Mode g = PULL_FROM_END;

        boolean fromStart() {
            return this == PULL_FROM_START || this == BOTH;
        }

        boolean fromEnd() {
            return this == PULL_FROM_END || this == BOTH;
        }
    }

    public static interface OnRefreshListener<V extends View> {
        void onRefresh(PullToRefreshBase<V> refreshView);
    }

    public static interface OnRefreshListener2<V extends View> {
        void onPullDownToRefresh(PullToRefreshBase<V> refreshView);

        void onPullUpToRefresh(PullToRefreshBase<V> refreshView);
    }

    public static interface OnLastItemVisibleListener {
        void onLastItemVisible();
    }

    final T refreshableView;
    final FrameLayout wrapper;
    private Mode mode = Mode.PULL_FROM_START;
    private q state = q.RESET;
    private Object refreshListener;
    private k<T> stateListener;
    private final int touchSlop;
    private final float refreshDistance;
    private float downY;
    private boolean pulling;
    private boolean pullFromStart;

    public PullToRefreshBase(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
        touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
        // A fixed 60 dp pull, 120 px at density 2; the library uses the loading header's height.
        refreshDistance = 60 * context.getResources().getDisplayMetrics().density;
        refreshableView = createRefreshableView(context, attrs);
        wrapper = new FrameLayout(context);
        wrapper.addView(refreshableView, new FrameLayout.LayoutParams(-1, -1));
        addView(wrapper, new LinearLayout.LayoutParams(-1, -1));
    }

    protected abstract T createRefreshableView(Context context, AttributeSet attrs);

    public final T getRefreshableView() {
        return refreshableView;
    }

    public final T i() {
        return refreshableView;
    }

    public final void setMode(Mode mode) {
        this.mode = mode;
    }

    public final void a(Mode mode) {
        setMode(mode);
    }

    public final void a(h mode) {
        setMode(Mode.valueOf(mode.name()));
    }

    public final void setOnRefreshListener(OnRefreshListener<T> listener) {
        refreshListener = listener;
    }

    public final void setOnRefreshListener(OnRefreshListener2<T> listener) {
        refreshListener = listener;
    }

    public final void setOnRefreshListener(m<T> listener) {
        refreshListener = listener;
    }

    public final void a(m<T> listener) {
        refreshListener = listener;
    }

    public final void a(k<T> listener) {
        stateListener = listener;
    }

    public final void onRefreshComplete() {
        // Any state but RESET resets, mid-pull too; the library resets only while refreshing.
        if (state != q.RESET) {
            setState(q.RESET);
        }
    }

    public final void n() {
        onRefreshComplete();
    }

    private void setState(q newState) {
        if (state == newState) {
            return;
        }
        state = newState;
        if (stateListener != null) {
            stateListener.a(newState);
        }
    }

    @SuppressWarnings("unchecked")
    private void refresh() {
        setState(q.REFRESHING);
        if (refreshListener instanceof OnRefreshListener) {
            ((OnRefreshListener<T>) refreshListener).onRefresh(this);
        } else if (refreshListener instanceof OnRefreshListener2) {
            if (pullFromStart) {
                ((OnRefreshListener2<T>) refreshListener).onPullDownToRefresh(this);
            } else {
                ((OnRefreshListener2<T>) refreshListener).onPullUpToRefresh(this);
            }
        } else if (refreshListener instanceof m) {
            if (pullFromStart) {
                ((m<T>) refreshListener).a();
            } else {
                ((m<T>) refreshListener).b();
            }
        }
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        // While refreshing, touches pass to the list; by default the library eats move events
        // then.
        if (mode == Mode.DISABLED || state == q.REFRESHING) {
            return false;
        }
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                downY = ev.getY();
                pulling = false;
                break;
            case MotionEvent.ACTION_MOVE:
                float dy = ev.getY() - downY;
                if (!pulling && dy > touchSlop && mode.fromStart() && !refreshableView.canScrollVertically(-1)) {
                    pulling = true;
                    pullFromStart = true;
                } else if (!pulling && dy < -touchSlop && mode.fromEnd() && !refreshableView.canScrollVertically(1)) {
                    pulling = true;
                    pullFromStart = false;
                }
                break;
        }
        return pulling;
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        if (!pulling) {
            // Reached when no child took the touch (an empty list, say): look for the pull here too.
            onInterceptTouchEvent(ev);
            return pulling || ev.getActionMasked() == MotionEvent.ACTION_DOWN;
        }
        float pulled = (ev.getY() - downY) / 2;
        pulled = pullFromStart ? Math.max(0, pulled) : Math.min(0, pulled);
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_MOVE:
                refreshableView.setTranslationY(pulled);
                setState(Math.abs(pulled) >= refreshDistance ? q.RELEASE_TO_REFRESH : q.PULL_TO_REFRESH);
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                pulling = false;
                // Snaps back at once; the library holds the header open while refreshing.
                refreshableView.setTranslationY(0);
                if (state == q.RELEASE_TO_REFRESH && ev.getActionMasked() == MotionEvent.ACTION_UP) {
                    refresh();
                } else {
                    setState(q.RESET);
                }
                break;
        }
        return true;
    }
}
