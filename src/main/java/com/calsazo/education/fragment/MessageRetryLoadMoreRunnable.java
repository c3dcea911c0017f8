/*
 * Posted 100 ms after every MessageRefreshListener2.b() call; when it runs it calls n() on the
 * fragment's list view.
 */
package com.calsazo.education.fragment;

final class MessageRetryLoadMoreRunnable implements Runnable {
    final MessageRefreshListener2 listener;

    MessageRetryLoadMoreRunnable(MessageRefreshListener2 messageRefreshListener2) {
        this.listener = messageRefreshListener2;
    }

    @Override // java.lang.Runnable
    public final void run() {
        this.listener.fragment.listView.n();
    }
}
