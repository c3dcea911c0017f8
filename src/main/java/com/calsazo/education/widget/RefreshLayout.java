package com.calsazo.education.widget;

import android.content.Context;
import android.support.v4.widget.SwipeRefreshLayout;
import android.util.AttributeSet;
import android.widget.AbsListView;
import android.widget.ListView;

/**
 * A pull-to-refresh layout around a list that also loads more when the list is scrolled to its end:
 * the load listener runs once, until setLoading(false).
 */
public class RefreshLayout extends SwipeRefreshLayout implements AbsListView.OnScrollListener {

    private SimpleCallback loadListener;
    private boolean loading;

    public RefreshLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setListView(ListView list) {
        // Replaces any scroll listener the list already had.
        list.setOnScrollListener(this);
    }

    public void setOnLoadListener(SimpleCallback listener) {
        loadListener = listener;
    }

    public void setLoading(boolean loading) {
        this.loading = loading;
    }

    @Override
    public void onScrollStateChanged(AbsListView view, int scrollState) {
    }

    @Override
    public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
        // Fires once the last item is visible. For example, first 15 plus 6 visible reaches 21
        // items. An empty list never fires.
        if (!loading && loadListener != null && totalItemCount > 0
                && firstVisibleItem + visibleItemCount >= totalItemCount) {
            // Set before the call so that further scroll events do not load again. Loading resumes
            // only after setLoading(false).
            loading = true;
            loadListener.onAction();
        }
    }
}
