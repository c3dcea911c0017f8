/*
 * Handles the pull gestures on the exercise book list. Both callbacks check connectivity first.
 * When offline they show a toast, post a runnable that calls n() on the list view after 100 ms,
 * and switch the empty view to MODE_SOCIAL. When online, a() always reloads from a reset page. b()
 * reloads from a reset page only when the adapter is missing or empty, and otherwise loads
 * currentPage as it stands.
 */
package com.calsazo.education.fragment;

import android.widget.Toast;

import com.handmark.pulltorefresh.library.m;
import com.calsazo.education.util.EmptyView;
import com.calsazo.network.NetworkUtils;

final class ExerciseBookPullListener implements m {
    final TeacherExerciseBookFragment fragment;

    ExerciseBookPullListener(TeacherExerciseBookFragment teacherExerciseBookFragment) {
        this.fragment = teacherExerciseBookFragment;
    }

    @Override // com.handmark.pulltorefresh.library.m
    public final void a() {
        if (!NetworkUtils.isNetworkConnected(this.fragment.getActivity())) {
            Toast.makeText(this.fragment.getActivity(), "没有网络了，检查一下吧！", Toast.LENGTH_SHORT).show();
            this.fragment.listView.postDelayed(new ExerciseBookRetryPullRunnable(this), 100);
            this.fragment.emptyView.onResult(EmptyView.MODE_SOCIAL);
        } else if (!this.fragment.loading) {
            TeacherExerciseBookFragment.showLoading(this.fragment);
            // resetPage must run before loadBooks, because currentPage is read as the argument
            // after the reset.
            TeacherExerciseBookFragment.resetPage(this.fragment);
            TeacherExerciseBookFragment.loadBooks(this.fragment, this.fragment.currentPage);
        }
    }

    @Override // com.handmark.pulltorefresh.library.m
    public final void b() {
        if (!NetworkUtils.isNetworkConnected(this.fragment.getActivity())) {
            Toast.makeText(this.fragment.getActivity(), "没有网络了，检查一下吧！", Toast.LENGTH_SHORT).show();
            this.fragment.listView.postDelayed(new ExerciseBookRetryLoadMoreRunnable(this), 100);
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
