/*
 * Posted 100 ms after ExerciseBookPullListener.a() finds no network; when it runs it calls n() on
 * the fragment's list view.
 */
package com.calsazo.education.fragment;

final class ExerciseBookRetryPullRunnable implements Runnable {
    final ExerciseBookPullListener listener;

    ExerciseBookRetryPullRunnable(ExerciseBookPullListener exerciseBookPullListener) {
        this.listener = exerciseBookPullListener;
    }

    @Override // java.lang.Runnable
    public final void run() {
        this.listener.fragment.listView.n();
    }
}
