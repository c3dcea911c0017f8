/*
 * Delayed step of a load-more: appends the current time as a GMT string, refreshes the adapter,
 * then clears the layout's loading state.
 */
package com.calsazo.education;

import java.util.Date;

final class ClearCaseLoadTask implements Runnable {
    final ClearCaseLoadListener listener;

    ClearCaseLoadTask(ClearCaseLoadListener listener) {
        this.listener = listener;
    }

    @Override
    public final void run() {
        listener.list.add(new Date().toGMTString());
        listener.adapter.notifyDataSetChanged();
        listener.layout.setLoading(false);
    }
}
