/*
 * A ListView with a pull-down header and a pull-up footer. On a single-pointer drag at the top of
 * the list, onTouchEvent grows the header's content height and sets its state against
 * refreshThreshold. When the last item is visible, it scrolls the whole view up to expose the
 * footer. On release it sets the header or footer state and starts a Scroller animation.
 * computeScroll plays that out as header height or as view scroll, depending on scrollBackState.
 * The view also registers itself as its own scroll listener to learn the total item count,
 * forwarding every callback to the caller's listener.
 */
package com.calsazo.education.widget;

import android.content.Context;
import android.util.Log;
import android.view.MotionEvent;
import android.view.View;
import android.widget.AbsListView;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.Scroller;
import android.widget.TextView;
import com.calsazo.education.R;
import com.calsazo.education.util.LongPreferenceReader;
import com.calsazo.education.util.TimeFormatter;

public class CWListView extends ListView implements AbsListView.OnScrollListener {
    // 0: header scrolls back, 1: footer scrolls back, 2: neither
    private int scrollBackState;
    private Scroller scroller;
    private AbsListView.OnScrollListener scrollListener;
    private float lastRawY;
    private RefreshHeaderView header;
    private LoadStateView footer;
    private TextView lastUpdateText;
    private String lastUpdateKey;
    /**
     * Header height in pixels beyond which a release puts the header into its refresh state.
     */
    private int refreshThreshold;
    private boolean pullRefreshEnabled;
    /**
     * Set on a refresh release while a headerCallback exists; the header then settles at
     * refreshThreshold instead of closing.
     */
    private boolean scrollBackPending;
    private boolean loadMoreEnabled;
    private boolean loadMoreReady;
    private boolean loadingMore;
    private boolean footerAdded;
    private long lastUpdateTime;
    private boolean lastUpdateTimeSet;
    private MarkerInterface headerCallback;
    private int lastBottom;

    private int totalItemCount;

    @Override
    public void setAdapter(ListAdapter adapter) {
        // add the footer once, before the adapter is set
        if (!footerAdded) {
            // The footer is added only if load more is enabled at this point, and footerAdded
            // keeps later setAdapter calls from adding it twice.
            if (loadMoreEnabled) {
                footerAdded = true;
                addFooterView(footer);
            }
        }
        super.setAdapter(adapter);
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        boolean result = true;
        // Events with two or more pointers skip this handling and the list itself, and are
        // reported as consumed.
        if (ev.getPointerCount() <= 1) {
            // -1 marks that no baseline exists since the last release, so the first event of a new
            // gesture sets one.
            if ((lastRawY == -1)) {
                this.lastRawY = ev.getRawY();
            }
            switch (ev.getAction()) {
                case MotionEvent.ACTION_DOWN:
                    this.lastRawY = ev.getRawY();
                    lastUpdateTimeSet = false;
                    if (!scroller.isFinished()) {
                        // stop inertial scrolling
                        scroller.abortAnimation();
                    }
                    // When the last item is visible, the down is consumed here without reaching
                    // the list.
                    if (getLastVisiblePosition() == this.totalItemCount - 1) {
                        return result;
                    }
                    break;
                case MotionEvent.ACTION_MOVE:
                    final float deltaY = ev.getRawY() - this.lastRawY;
                    this.lastRawY = ev.getRawY();
                    // The header responds when the list is at its top and unscrolled, and either
                    // the header is already open or the finger moves down.
                    if ((getFirstVisiblePosition() == 0) && ((this.header.getContentHeight() > 0) || (deltaY > 0))
                            && (getScrollY() == 0)) {
                        // update header
                        this.header.setContentHeight((int) (deltaY / 1.8f) + this.header.getContentHeight());
                        if (this.pullRefreshEnabled && !this.scrollBackPending) {
                            if (this.header.getContentHeight() > refreshThreshold) {
                                this.header.setState(1);
                            } else {
                                this.header.setState(0);
                            }
                        }
                        // Keeps the first row pinned while the header changes height.
                        setSelection(0);

                        // update header text
                        if (!lastUpdateTimeSet) {
                            // The stored time is read only when a key is set and no time is known
                            // yet. If the time is still -1 after that, the current time is kept
                            // and the text says the time is unknown.
                            if (this.lastUpdateKey != null && !"".equals(this.lastUpdateKey)
                                    && this.lastUpdateTime == -1) {
                                this.lastUpdateTime = LongPreferenceReader.getLongPref(this.lastUpdateKey);
                            }
                            String timeString;
                            if (this.lastUpdateTime == -1) {
                                this.lastUpdateTime = System.currentTimeMillis();
                                timeString = getContext().getString(R.string.pull_refresh_time_unknown);
                            } else {
                                timeString = TimeFormatter.formatRelativeTime(lastUpdateTime, getContext());
                            }
                            lastUpdateText.setText(getContext().getString(R.string.pull_refresh_last, timeString));
                            lastUpdateTimeSet = true;
                        }

                        scrollBackState = 0;
                    } else if (getLastVisiblePosition() == this.totalItemCount - 1) {
                        View lastItem = getChildAt(getChildCount() - 1);
                        if (lastItem != null && (deltaY < 0 || footer.getState() == 1) && footer.selected) {
                            // The footer pull applies only when the last item's bottom matches the
                            // previous move, meaning the list itself has stopped moving.
                            boolean notifyLayoutChange = lastItem.getBottom() == lastBottom;
                            lastBottom = lastItem.getBottom();
                            if (notifyLayoutChange) {
                                if (getScrollY() < 0) {
                                    scrollTo(0, 0);
                                } else {
                                    // Upward travel is reversed and damped: a deltaY of -36
                                    // scrolls the view by 20, exposing the footer below the last
                                    // item.
                                    float adjustedDelta = -deltaY / 1.8f;
                                    int footerScrollY = Math.abs(getScrollY());
                                    if (this.loadMoreEnabled && !this.loadingMore) {
                                        // More than 3 px of footer exposure sets state 1;
                                        // otherwise state 0.
                                        if (footerScrollY > 3) {
                                            this.footer.setState(1);
                                        } else {
                                            this.footer.setState(0);
                                            // If the footer still reports state 4 after that, the
                                            // move is fixed at one pixel back toward the list.
                                            if (this.footer.getState() == 4) {
                                                adjustedDelta = -1.0f;
                                            }
                                        }
                                    }
                                    Log.d("debug", "updateFooterHeight delta:" + adjustedDelta);
                                    scrollBy(0, (int) adjustedDelta);
                                }
                            }
                        }
                    } else {
                        this.scrollBackState = 2;
                    }
                    Log.d("debug", "--scrollY:" + getScrollY());
                    // While the footer is exposed, the move is consumed so the list does not
                    // scroll as well.
                    if (getScrollY() > 0) {
                        scrollBackState = 1;
                        return result;
                    }
                    break;
                default:
                    // Any other action, such as up or cancel, ends the gesture and decides how the
                    // header or footer settles.
                    this.lastRawY = -1;
                    Log.d("debug", "---mScrollBack:" + this.scrollBackState);
                    if (this.scrollBackState == 0) {
                        // A release past the threshold with refresh enabled sets state 2 and marks
                        // the pending settle if a headerCallback exists. It also updates the
                        // footer label and copies loadMoreReady into loadMoreEnabled.
                        if (this.pullRefreshEnabled && this.header.getContentHeight() > refreshThreshold) {
                            this.header.setState(2);
                            if (headerCallback != null && !this.scrollBackPending) {
                                this.scrollBackPending = true;
                            }
                            if (this.footer != null) {
                                this.footer.label.setText(R.string.out_put);
                                this.loadMoreEnabled = this.loadMoreReady;
                            }
                        }
                        int height = this.header.getContentHeight();
                        if (height != 0 && (!this.scrollBackPending || height > refreshThreshold)) {
                            // With a threshold of 120 and a pending refresh, a 200 px header
                            // animates to 120 over 300 ms; without a pending refresh it closes to
                            // 0. A pending header at or below the threshold is left as is.
                            int finalHeight = this.scrollBackPending && height > refreshThreshold ? refreshThreshold : 0;
                            this.scrollBackState = 0;

                            scroller.startScroll(0, height, 0, finalHeight - height, 300);
                            invalidate();
                        }
                    } else if (this.scrollBackState == 1) {
                        // Releasing with more than 3 px of footer exposed sets state 2, and marks
                        // loadingMore when a headerCallback exists.
                        if (this.loadMoreEnabled && getScrollY() > 3) {
                            this.footer.setState(2);
                            if (headerCallback != null && !this.loadingMore) {
                                this.loadingMore = true;
                            }
                        }
                        // The view scroll animates back to 0 and the release is consumed; here
                        // lastRawY becomes 0 rather than -1.
                        if (getScrollY() > 0) {
                            lastRawY = 0;
                            scrollBackState = 1;
                            scroller.startScroll(0, getScrollY(), 0, -getScrollY(), 300);
                            invalidate();
                            return result;
                        }
                    }
                    break;
            }
            Log.d("debug", "super.ontouchevent");
            // Exceptions from the list's own handling are printed, and the event still counts as
            // consumed.
            try {
                result = super.onTouchEvent(ev);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        return result;
    }

    @Override
    public void computeScroll() {
        if (scroller.computeScrollOffset()) {
            // scrollBackState picks what the animation drives: 0 sets the header height to the
            // scroller's y, and any other value scrolls the view.
            if (this.scrollBackState == 0) {
                this.header.setContentHeight(scroller.getCurrY());
            } else {
                scrollTo(0, scroller.getCurrY());
            }
            postInvalidate();
        }
    }

    @Override
    public void setOnScrollListener(AbsListView.OnScrollListener onScrollListener) {
        // The caller's listener is kept and this view registers itself, so onScroll can record the
        // item count before forwarding.
        this.scrollListener = onScrollListener;
        super.setOnScrollListener(this);
    }

    @Override
    public void onScrollStateChanged(AbsListView view, int scrollState) {
        if (this.scrollListener != null) {
            this.scrollListener.onScrollStateChanged(view, scrollState);
        }
    }

    @Override
    public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
        // Read by the last-item checks in onTouchEvent.
        this.totalItemCount = totalItemCount;
        if (this.scrollListener != null) {
            this.scrollListener.onScroll(view, firstVisibleItem, visibleItemCount, totalItemCount);
        }
    }

    protected CWListView(Context context) {
        super(context);
    }
}
