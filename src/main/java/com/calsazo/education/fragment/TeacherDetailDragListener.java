/*
 * Passes the drag-to-top layout's state on to the fragment's header styling: COLLAPSED calls
 * updateHeaderStyle(true), and every other value of d calls it with false.
 */
package com.calsazo.education.fragment;

import github.chenupt.dragtoplayout.c;
import github.chenupt.dragtoplayout.d;

final class TeacherDetailDragListener implements c {
    final TeacherDetailNewFragment fragment;

    TeacherDetailDragListener(TeacherDetailNewFragment teacherDetailNewFragment) {
        this.fragment = teacherDetailNewFragment;
    }

    @Override // github.chenupt.dragtoplayout.c
    public final void a(d state) {
        if (state == d.COLLAPSED) {
            this.fragment.updateHeaderStyle(true);
        } else {
            this.fragment.updateHeaderStyle(false);
        }
    }
}
