/*
 * Responds to a load-more action on the RefreshLayout by showing a "load" toast and, after a
 * delay, appending an entry through ClearCaseLoadTask. The list, adapter and layout are kept as
 * fields so the task can reach them when it runs.
 */
package com.calsazo.education;

import android.widget.BaseAdapter;
import android.widget.Toast;

import com.calsazo.education.widget.RefreshLayout;
import com.calsazo.education.widget.SimpleCallback;

import java.util.List;

final class ClearCaseLoadListener implements SimpleCallback {
    final ClearCaseActivity activity;
    final RefreshLayout layout;
    final List list;
    final BaseAdapter adapter;

    ClearCaseLoadListener(ClearCaseActivity activity, RefreshLayout layout, List list, BaseAdapter adapter) {
        this.activity = activity;
        this.layout = layout;
        this.list = list;
        this.adapter = adapter;
    }

    @Override
    public final void onAction() {
        Toast.makeText(activity, "load", Toast.LENGTH_SHORT).show();
        layout.postDelayed(new ClearCaseLoadTask(this), 1500);
    }
}
