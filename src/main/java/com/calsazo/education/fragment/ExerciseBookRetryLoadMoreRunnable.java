/*
 * Posted 100 ms after ExerciseBookPullListener.b() finds no network; when it runs it calls n() on
 * the fragment's list view.
 */
package com.calsazo.education.fragment;

final class ExerciseBookRetryLoadMoreRunnable implements Runnable {
    final ExerciseBookPullListener listener;

    ExerciseBookRetryLoadMoreRunnable(ExerciseBookPullListener exerciseBookPullListener) {
        this.listener = exerciseBookPullListener;
    }

    @Override // java.lang.Runnable
    public final void run() {
        this.listener.fragment.listView.n();
    }
}
