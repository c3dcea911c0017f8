/*
 * Opens the eraser popup and marks the eraser button as the only selected one of the three tool
 * buttons.
 */
package com.melravan.whiteboard;

import android.view.View;

import com.melravan.utils.EraserPopupView;

final class EraserPopupClickListener implements View.OnClickListener {
	final DrawFragment2 fragment;

	EraserPopupClickListener(DrawFragment2 frag) {
		fragment = frag;
	}

	@Override
	public void onClick(View v) {
		// 弹出 橡皮设置菜单

		fragment.eraserButton.setSelected(true);
		fragment.widthButton.setSelected(false);
		fragment.colorButton.setSelected(false);

		// The popup is shown from the current eraser value, the eraser items, the eraser button as
		// anchor and the selected index, and the result is kept in fragment.eraserPopup.
		fragment.eraserPopup = EraserPopupView.getPopupViewAndShow(fragment,
				fragment.eraserValue, fragment.eraserItems,
				fragment.eraserButton, fragment.eraserIndex);
	}
}
