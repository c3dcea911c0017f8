/*
 * Handles the pull-to-refresh library's j callback on the exercise book list. When offline it only
 * switches the empty view to MODE_SOCIAL, with no toast and no delayed retry. When online and
 * idle, it reloads from a reset page if the adapter is missing or empty, and otherwise loads
 * currentPage without resetting.
 */
package com.calsazo.education.fragment;

import com.handmark.pulltorefresh.library.j;
import com.calsazo.education.util.EmptyView;
import com.calsazo.network.NetworkUtils;

final class ExerciseBookRefreshListener implements j {
    final TeacherExerciseBookFragment fragment;

    ExerciseBookRefreshListener(TeacherExerciseBookFragment teacherExerciseBookFragment) {
        this.fragment = teacherExerciseBookFragment;
    }

    @Override // com.handmark.pulltorefresh.library.j
    public final void a() {
        if (!NetworkUtils.isNetworkConnected(this.fragment.getActivity())) {
            this.fragment.emptyView.onResult(EmptyView.MODE_SOCIAL);
        } else if (this.fragment.adapter == null || this.fragment.adapter.getCount() == 0) {
            if (!this.fragment.loading) {
                TeacherExerciseBookFragment.showLoading(this.fragment);
                TeacherExerciseBookFragment.resetPage(this.fragment);
                TeacherExerciseBookFragment.loadBooks(this.fragment, this.fragment.currentPage);
            }
        } else if (!this.fragment.loading) {
            TeacherExerciseBookFragment.showLoading(this.fragment);
            TeacherExerciseBookFragment.loadBooks(this.fragment, this.fragment.currentPage);
        }
    }
}
