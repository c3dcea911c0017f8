/*
 * Calls n() on the teacher fragment's list view when run; its only state is that fragment
 * reference.
 */
package com.calsazo.education.fragment;

final class TeacherListRetryRunnable implements Runnable {
    final TeacherFragment fragment;

    TeacherListRetryRunnable(TeacherFragment teacherFragment) {
        this.fragment = teacherFragment;
    }

    @Override // java.lang.Runnable
    public final void run() {
        this.fragment.listView.n();
    }
}
