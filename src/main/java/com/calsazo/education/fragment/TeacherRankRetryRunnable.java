/*
 * Posted 100 ms after an offline a() call; it only calls n() on the fragment's list view.
 */
package com.calsazo.education.fragment;

final class TeacherRankRetryRunnable implements Runnable {
    TeacherRankRetryRunnable(final TeacherRankRefreshListener listener) {
        this.listener = listener;
    }

    final TeacherRankRefreshListener listener;
    @Override
    public void run() {
        listener.fragment.listView.n();
    }
}
