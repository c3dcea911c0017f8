/*
 * Handles a swipe-to-refresh on the RefreshLayout: shows a "refresh" toast and posts
 * ClearCaseRefreshTask through the layout to run one second later. The task reads the list,
 * adapter and layout from this listener's fields.
 */
package com.calsazo.education;

import android.support.v4.widget.SwipeRefreshLayout;
import android.widget.BaseAdapter;
import android.widget.Toast;

import com.calsazo.education.widget.RefreshLayout;

import java.util.List;

final class ClearCaseRefreshListener implements SwipeRefreshLayout.OnRefreshListener {
    final ClearCaseActivity activity;
    final RefreshLayout layout;
    final List list;
    final BaseAdapter adapter;

    ClearCaseRefreshListener(ClearCaseActivity activity, RefreshLayout layout, List list, BaseAdapter adapter) {
        this.activity = activity;
        this.layout = layout;
        this.list = list;
        this.adapter = adapter;
    }

    @Override
    public final void onRefresh() {
        Toast.makeText(activity, "refresh", Toast.LENGTH_SHORT).show();
        layout.postDelayed(new ClearCaseRefreshTask(this), 1000);
    }
}
