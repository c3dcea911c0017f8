/*
 * Posted 100 ms after MessageRefreshListener2.a() finds no network; when it runs it calls n() on
 * the fragment's list view.
 */
package com.calsazo.education.fragment;

final class MessageRetryPullRunnable implements Runnable {
    final MessageRefreshListener2 listener;

    MessageRetryPullRunnable(MessageRefreshListener2 messageRefreshListener2) {
        this.listener = messageRefreshListener2;
    }

    @Override // java.lang.Runnable
    public final void run() {
        this.listener.fragment.listView.n();
    }
}
