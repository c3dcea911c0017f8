/*
 * Answers the pull-to-refresh library's j callback on the teacher list by calling
 * TeacherFragment.reload, the same call that TeacherRefreshListener.b() makes.
 */
package com.calsazo.education.fragment;

import com.handmark.pulltorefresh.library.j;

final class TeacherLoadMoreListener implements j {
    final TeacherFragment fragment;

    TeacherLoadMoreListener(TeacherFragment teacherFragment) {
        this.fragment = teacherFragment;
    }

    @Override // com.handmark.pulltorefresh.library.j
    public final void a() {
        TeacherFragment.reload(this.fragment);
    }
}
