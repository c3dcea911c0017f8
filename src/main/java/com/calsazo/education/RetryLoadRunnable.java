/*
 * Runnable posted 100 ms after a refresh with no network; it calls n() on the MoreMediasActivity
 * list view through its listener.
 */
package com.calsazo.education;

final class RetryLoadRunnable implements Runnable {
    final MoreMediasRefreshListener listener;

    RetryLoadRunnable(MoreMediasRefreshListener sourceListener) {
        this.listener = sourceListener;
    }

    @Override
    public void run() {
        this.listener.activity.listView.n();
    }
}
