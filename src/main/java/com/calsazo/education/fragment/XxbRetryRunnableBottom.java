/*
 * Posted 100 ms after an offline b() in XxbMemberRefreshListener; it calls n() on the fragment's
 * list view.
 */
package com.calsazo.education.fragment;

final class XxbRetryRunnableBottom implements Runnable {
    XxbRetryRunnableBottom(final XxbMemberRefreshListener listener) {
        this.listener = listener;
    }

    final XxbMemberRefreshListener listener;
    @Override
    public void run() {
        listener.fragment.listView.n();
    }
}
