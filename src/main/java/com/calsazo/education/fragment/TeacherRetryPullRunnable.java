/*
 * Posted 100 ms after TeacherRefreshListener.a() finds no network; when it runs it calls n() on
 * the teacher fragment's list view.
 */
package com.calsazo.education.fragment;

final class TeacherRetryPullRunnable implements Runnable {
    final TeacherRefreshListener listener;

    TeacherRetryPullRunnable(TeacherRefreshListener teacherRefreshListener) {
        this.listener = teacherRefreshListener;
    }

    @Override // java.lang.Runnable
    public final void run() {
        this.listener.fragment.listView.n();
    }
}
