/*
 * Closes the grade popup when a touch on its wrapper lands below the list's bottom edge. Returning
 * false lets the touch continue to other handlers.
 */
package com.calsazo.education.widget;

import android.view.MotionEvent;
import android.view.View;

final class DismissOnOutsideTouchListener implements View.OnTouchListener { final GradePopupWindow owner;

	DismissOnOutsideTouchListener(GradePopupWindow owner) {
		this.owner=owner;
	}

	public final  boolean onTouch(View view,MotionEvent motionEvent){
		if((int)motionEvent.getY() > this.owner.listView.getBottom())
			this.owner.dismiss();
		return false;
	}
}
