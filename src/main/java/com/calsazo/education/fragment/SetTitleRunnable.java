package com.calsazo.education.fragment;

/**
 * Shows the chosen grade's name above the subject grid, on the UI thread.
 */
final class SetTitleRunnable implements Runnable {
    final ExerciseSubjectFragment fragment;
    final String title;

    SetTitleRunnable(ExerciseSubjectFragment fragment, String title) {
        this.fragment = fragment;
        this.title = title;
    }

    @Override
    public final void run() {
        // This touches a view, so it must run on the UI thread, after gradeText is set.
        fragment.gradeText.setText(title);
    }
}
