/*
 * Dismisses the duration popup and consumes the touch when it lands above the content layout's
 * top; other touches return false and pass on.
 */
package com.calsazo.education.widget;

import android.view.MotionEvent;
import android.view.View;

//设置窗口外部的触摸事件，点击外部，窗口消失
final class OutsideTouchListener implements View.OnTouchListener {
	final DurationPickerPopup popup;

	OutsideTouchListener(DurationPickerPopup popup) {
		this.popup = popup;
	}

	@Override
	public boolean onTouch(View v, MotionEvent event) {
		int height = (int) event.getY();
		if (height < popup.contentLayout.getTop()) {
			popup.dismiss();
			return true;
		}
		return false;
	}
}
