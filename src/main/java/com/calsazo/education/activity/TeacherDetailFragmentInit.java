/*
 * Deferred step posted by TeacherDetailInitRunnable. It creates TeacherDetailNewFragment once and
 * places it into the teacher_detail_new_fragment container.
 */
package com.calsazo.education.activity;

import com.calsazo.education.R;
import com.calsazo.education.fragment.TeacherDetailNewFragment;

final class TeacherDetailFragmentInit implements Runnable {
    final TeacherDetailInitRunnable parent;

    TeacherDetailFragmentInit(TeacherDetailInitRunnable teacherDetailInitRunnable) {
        this.parent = teacherDetailInitRunnable;
    }

    @Override
    public final void run() {
        if (this.parent.activity.teacherFragment == null) {
            this.parent.activity.teacherFragment = new TeacherDetailNewFragment();
            // commitAllowingStateLoss lets the transaction run even after the activity has saved
            // its state, where a plain commit would throw. The change may then be missing after a
            // restore.
            this.parent.activity.getSupportFragmentManager().beginTransaction().replace(R.id.teacher_detail_new_fragment, this.parent.activity.teacherFragment).commitAllowingStateLoss();
        }
    }
}
