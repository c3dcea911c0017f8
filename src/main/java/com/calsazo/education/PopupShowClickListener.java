/*
 * Toggles the popup on click. A showing popup is dismissed and cleared; otherwise any stale
 * reference is dropped and togglePopup is called with true to open it.
 */
package com.calsazo.education;

import android.view.View;

final class PopupShowClickListener implements View.OnClickListener {
    final QuestionDetailActivity owner;

    PopupShowClickListener(QuestionDetailActivity activity) {
        this.owner = activity;
    }

    @Override
    public final void onClick(View v) {
        if (this.owner.popupWindow == null || !this.owner.popupWindow.isShowing()) {
            this.owner.popupWindow = null;
            QuestionDetailActivity.togglePopup(this.owner, true);
        } else {
            this.owner.popupWindow.dismiss();
            this.owner.popupWindow = null;
        }
    }
}
