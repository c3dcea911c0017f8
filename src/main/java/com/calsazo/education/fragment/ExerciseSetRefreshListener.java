/*
 * Connects the pull gestures on the exercise set list to loadSets for the fragment's page and
 * subjectId. a() clears the fragment's items before loading, while b() loads the same page values
 * without clearing, so existing rows stay.
 */
package com.calsazo.education.fragment;

import android.widget.ListView;

import com.handmark.pulltorefresh.library.m;

final class ExerciseSetRefreshListener implements m<ListView> {
    final TeacherExerciseSetListFragment fragment;

    ExerciseSetRefreshListener(TeacherExerciseSetListFragment teacherExerciseSetListFragment) {
        this.fragment = teacherExerciseSetListFragment;
    }

    @Override // com.handmark.pulltorefresh.library.m
    public final void a() {
        // Clearing comes first, so rows from earlier loads are removed before the new ones arrive.
        TeacherExerciseSetListFragment.clearItems(this.fragment);
        this.fragment.loadSets(this.fragment.page, this.fragment.subjectId);
    }

    @Override // com.handmark.pulltorefresh.library.m
    public final void b() {
        this.fragment.loadSets(this.fragment.page, this.fragment.subjectId);
    }
}
