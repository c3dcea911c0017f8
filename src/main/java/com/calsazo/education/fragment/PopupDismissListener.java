package com.calsazo.education.fragment;

import android.widget.PopupWindow;

import com.calsazo.education.R;

/**
 * Runs when the sort or the grade/subject popup closes: both references are dropped so the next
 * tap builds a new popup, and the arrows and label colours go back to their closed look.
 */
final class PopupDismissListener implements PopupWindow.OnDismissListener {
    final ExtendedTeacherFragment fragment;

    PopupDismissListener(ExtendedTeacherFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onDismiss() {
        // One listener serves both popups, so both references are dropped whichever one closed.
        fragment.gradePopup = null;
        fragment.subjectPopup = null;
        fragment.gradeArrow.setImageResource(R.drawable.down_arrow);
        fragment.subjectArrow.setImageResource(R.drawable.down_arrow);
        fragment.gradeText.setTextColor(fragment.getResources().getColor(R.color.gray_5));
        fragment.subjectText.setTextColor(fragment.getResources().getColor(R.color.gray_5));
    }
}
