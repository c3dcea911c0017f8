/*
 * Posted by PullRefreshListener when offline; when run it calls n() on the activity's refreshList.
 */
package com.calsazo.education;

final class RetryLoadRunnable2 implements Runnable {

    final PullRefreshListener listener;

    RetryLoadRunnable2(PullRefreshListener pullRefreshListener) {
        this.listener = pullRefreshListener;
    }

    @Override
    public final void run() {
        listener.activity.refreshList.n();
    }
}
