/*
 * Implements PublishCallback for the teacher detail fragment with an empty onPublished, so a
 * finished publish causes no action in this fragment.
 */
package com.calsazo.education.fragment;

import com.calsazo.education.widget.PublishCallback;

final class TeacherDetailNoopListener implements PublishCallback {
    final TeacherDetailNewFragment fragment;

    TeacherDetailNoopListener(TeacherDetailNewFragment teacherDetailNewFragment) {
        this.fragment = teacherDetailNewFragment;
    }

    @Override // com.calsazo.education.widget.PublishCallback
    public final void onPublished() {
    }
}
