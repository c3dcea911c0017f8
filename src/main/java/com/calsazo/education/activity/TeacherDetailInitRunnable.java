/*
 * Posts TeacherDetailFragmentInit on the activity's mHandler with no delay when teacherFragment is
 * still null. The fragment is therefore added in a later pass of the message loop rather than
 * during this call.
 */
package com.calsazo.education.activity;

final class TeacherDetailInitRunnable implements Runnable {
    final TeacherDetailNewActivity activity;

    TeacherDetailInitRunnable(TeacherDetailNewActivity newActivity) {
        this.activity = newActivity;
    }

    @Override
    public final void run() {
        if (this.activity.teacherFragment == null) {
            this.activity.mHandler.postDelayed(new TeacherDetailFragmentInit(this), 0);
        }
    }
}
