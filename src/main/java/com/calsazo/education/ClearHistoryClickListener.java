/*
 * Empties the search history of the adapter's activity when tapped, then refreshes the shown list.
 */
package com.calsazo.education;

import android.view.View;

/**
 * 搜索记录清空点击事件
 */
final class ClearHistoryClickListener implements View.OnClickListener {
    final SearchHistoryAdapter adapter;

    ClearHistoryClickListener(SearchHistoryAdapter adapter) {
        this.adapter = adapter;
    }

    @Override
    public final void onClick(View v) {
        // Clearing must come before refreshing, so that the redraw reads the emptied history.
        adapter.activity.clearHistory();
        adapter.activity.refreshHistory();
    }
}
