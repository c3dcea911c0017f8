/*
 * Toggles the popup on click. A showing popup is dismissed and its reference cleared; otherwise
 * any stale reference is dropped and togglePopup is called with false.
 */
package com.calsazo.education;

import android.view.View;

final class PopupDismissClickListener implements View.OnClickListener {
    final QuestionDetailActivity owner;

    PopupDismissClickListener(QuestionDetailActivity activity) {
        this.owner = activity;
    }

    @Override
    public final void onClick(View v) {
        if (this.owner.popupWindow == null || !this.owner.popupWindow.isShowing()) {
            this.owner.popupWindow = null;
            QuestionDetailActivity.togglePopup(this.owner, false);
        } else {
            this.owner.popupWindow.dismiss();
            this.owner.popupWindow = null;
        }
    }
}
