/*
 * Click listener for the teacher dynamic list fragment whose onClick body is empty, so a click on
 * any view it is set on does nothing.
 */
package com.calsazo.education.fragment;

import android.view.View;

final class TeacherDynamicClickListener implements View.OnClickListener {
    final TeacherDynamicListFragment fragment;

    TeacherDynamicClickListener(TeacherDynamicListFragment teacherDynamicListFragment) {
        this.fragment = teacherDynamicListFragment;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
    }
}
