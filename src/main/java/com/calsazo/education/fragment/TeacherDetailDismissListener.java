/*
 * Clears the fragment's popupMenu reference when the popup window is dismissed, so the fragment no
 * longer keeps a popup that has closed.
 */
package com.calsazo.education.fragment;

import android.widget.PopupWindow;

final class TeacherDetailDismissListener implements PopupWindow.OnDismissListener {
    final TeacherDetailNewFragment fragment;

    TeacherDetailDismissListener(TeacherDetailNewFragment teacherDetailNewFragment) {
        this.fragment = teacherDetailNewFragment;
    }

    @Override // android.widget.PopupWindow.OnDismissListener
    public final void onDismiss() {
        this.fragment.popupMenu = null;
    }
}
