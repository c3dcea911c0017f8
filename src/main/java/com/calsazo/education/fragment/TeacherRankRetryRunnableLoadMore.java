/*
 * Posted 100 ms after an offline b() call; like TeacherRankRetryRunnable, it only calls n() on the
 * list view.
 */
package com.calsazo.education.fragment;

final class TeacherRankRetryRunnableLoadMore implements Runnable{
    TeacherRankRetryRunnableLoadMore(final TeacherRankRefreshListener listener) {
        this.listener = listener;
    }

    final TeacherRankRefreshListener listener;
    @Override
    public void run() {
        listener.fragment.listView.n();
    }
}
