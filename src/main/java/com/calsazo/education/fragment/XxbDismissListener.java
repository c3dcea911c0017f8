/*
 * When the popup window is dismissed, asks the fragment to restore its alpha through restoreAlpha.
 */
package com.calsazo.education.fragment;

import android.widget.PopupWindow;

final class XxbDismissListener implements PopupWindow.OnDismissListener {
    XxbDismissListener(XxbMemberFragment fragment) {
        this.fragment = fragment;
    }

    final XxbMemberFragment fragment;

    @Override
    public void onDismiss() {
        fragment.restoreAlpha();
    }
}
