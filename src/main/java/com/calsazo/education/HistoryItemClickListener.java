/*
 * Fills the search box with the tapped history entry.
 */
package com.calsazo.education;

import android.view.View;

/**
 * 搜索历史条目点击事件
 */
final class HistoryItemClickListener implements View.OnClickListener {
    final SearchHistoryAdapter adapter;
    final int position;

    HistoryItemClickListener(SearchHistoryAdapter adapter, int position) {
        this.adapter = adapter;
        this.position = position;
    }

    @Override
    public final void onClick(View v) {
        adapter.activity.searchEdit.setText(adapter.items[position]);
        // Puts the cursor after the last character of the inserted text, so the user can keep
        // typing at the end.
        adapter.activity.searchEdit.setSelection(adapter.items[position].length());
    }
}
