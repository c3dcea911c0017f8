/*
 * Opens the brush width popup and marks the width button as the only selected one of the three
 * tool buttons.
 */
package com.melravan.whiteboard;

import android.view.View;

import com.melravan.utils.WidthPopupView;

final class WidthPopupClickListener implements View.OnClickListener {
	final DrawFragment2 fragment;

	WidthPopupClickListener(DrawFragment2 frag) {
		fragment = frag;
	}

	@Override
	public void onClick(View v) {
		// 弹出笔刷 粗细设置菜单

		fragment.eraserButton.setSelected(false);
		fragment.widthButton.setSelected(true);
		fragment.colorButton.setSelected(false);

		// The popup is shown from the current width value, the width items, the width button as
		// anchor and the selected index, and the result is kept in fragment.widthPopup.
		fragment.widthPopup = WidthPopupView.getPopupViewAndShow(fragment,
				fragment.widthValue, fragment.widthItems, fragment.widthButton,
				fragment.widthIndex);
	}
}
