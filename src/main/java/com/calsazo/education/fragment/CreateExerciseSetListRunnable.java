/*
 * Creates the teacher exercise set page on first run, appending it to the fragment's shared
 * fragments list and telling the pager adapter its pages changed.
 */
package com.calsazo.education.fragment;

final class CreateExerciseSetListRunnable implements Runnable {
    final CreateTabFragmentsRunnable parent;

    CreateExerciseSetListRunnable(CreateTabFragmentsRunnable createTabFragmentsRunnable) {
        this.parent = createTabFragmentsRunnable;
    }

    @Override // java.lang.Runnable
    public final void run() {
        // The field is re-checked here because the poster checked it only when posting, so a later
        // run adds no duplicate page.
        if (this.parent.fragment.exerciseFragment == null) {
            this.parent.fragment.exerciseFragment = new TeacherExerciseSetListFragment();
            this.parent.fragment.fragments.add(this.parent.fragment.exerciseFragment);
            this.parent.fragment.pagerAdapter.notifyDataSetChanged();
        }
    }
}
