/*
 * Dismisses the grade-subject popup when a touch lands below its content container's bottom;
 * returns false so the view still handles the touch.
 */
package com.calsazo.education.widget;

import android.view.MotionEvent;
import android.view.View;

final class BottomTouchListener implements View.OnTouchListener {
	final GradeSubjectPopup popup;

	BottomTouchListener(GradeSubjectPopup popup) {
		this.popup = popup;
	}

	@Override
	public boolean onTouch(View v, MotionEvent event) {

		int height = (int) event.getY();
		if (height > popup.contentView.getBottom()) {
			popup.dismiss();
		}
		return false;
	}
}
