/*
 * When a filter popup on RequestTeacherActivity closes, clears both popup references and returns
 * the subject and grade arrows and labels to their idle look.
 */
package com.calsazo.education;

import android.widget.PopupWindow;

final class RequestTeacherDismissListener implements PopupWindow.OnDismissListener {
	final RequestTeacherActivity activity;

	RequestTeacherDismissListener(RequestTeacherActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void onDismiss() {
		// Both references are cleared whichever popup closed, so later null checks such as the one
		// in GradeItemClickListener2 find nothing to dismiss.
		activity.subjectPopup = null;
		activity.gradePopup = null;
		activity.subjectArrow.setImageResource(R.drawable.down_arrow);
		activity.gradeArrow.setImageResource(R.drawable.down_arrow);
		activity.gradeText.setTextColor(activity.getResources().getColor(R.color.gray_5));
		activity.subjectText.setTextColor(activity.getResources().getColor(R.color.gray_5));
	}
}
