/*
 * Schedules creation of the teacher detail pages on the activity's handler with delays of 0, 50,
 * 100 and 150 ms. The pages are the dynamic list, exercise set, summary and message list, and the
 * rising delays make them run in that order, each on a separate pass. Each posted runnable checks
 * its own field again when it runs.
 */
package com.calsazo.education.fragment;


final class CreateTabFragmentsRunnable implements Runnable {
    final TeacherDetailNewFragment fragment;

    CreateTabFragmentsRunnable(TeacherDetailNewFragment teacherDetailNewFragment) {
        this.fragment = teacherDetailNewFragment;
    }

    @Override // java.lang.Runnable
    public final void run() {
        // Without an attached activity there is no handler to post to, so no pages are created.
        if (this.fragment.activity != null) {
            if (this.fragment.dynamicFragment == null) {
                // Each page is posted only if its field is still null, so pages that already exist
                // are not scheduled again.
                this.fragment.activity.mHandler.postDelayed(new CreateDynamicListRunnable(this), 0);
            }
            if (this.fragment.exerciseFragment == null) {
                this.fragment.activity.mHandler.postDelayed(new CreateExerciseSetListRunnable(this), 50);
            }
            if (this.fragment.summaryFragment == null) {
                this.fragment.activity.mHandler.postDelayed(new CreateSummaryFragmentRunnable(this), 100);
            }
            if (this.fragment.messageFragment == null) {
                this.fragment.activity.mHandler.postDelayed(new CreateMessageListRunnable(this), 150);
            }
        }
    }
}
