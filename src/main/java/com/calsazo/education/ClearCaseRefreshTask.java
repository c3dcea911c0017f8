/*
 * Delayed step of a pull refresh: appends the current time as a GMT string to the shared list,
 * notifies the adapter, then stops the refresh spinner.
 */
package com.calsazo.education;

import java.util.Date;

final class ClearCaseRefreshTask implements Runnable {
    final ClearCaseRefreshListener listener;

    ClearCaseRefreshTask(ClearCaseRefreshListener listener) {
        this.listener = listener;
    }

    @Override
    public final void run() {
        listener.list.add(new Date().toGMTString());
        listener.adapter.notifyDataSetChanged();
        listener.layout.setRefreshing(false);
    }
}
