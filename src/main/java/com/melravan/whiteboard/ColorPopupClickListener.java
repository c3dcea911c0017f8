/*
 * Opens the pen colour popup and marks the colour button as the only selected one of the three
 * tool buttons.
 */
package com.melravan.whiteboard;

import android.view.View;

import com.melravan.utils.ColorPopupView;

final class ColorPopupClickListener implements View.OnClickListener {
	final DrawFragment2 fragment;

	ColorPopupClickListener(DrawFragment2 frag) {
		fragment = frag;
	}

	@Override
	public void onClick(View v) {
		// 弹出画笔颜色设置菜单
		fragment.eraserButton.setSelected(false);
		fragment.widthButton.setSelected(false);
		fragment.colorButton.setSelected(true);

		// The popup is shown from the current colour value, the palette, the colour button as
		// anchor and the selected index, and the result is kept in fragment.colorPopup.
		fragment.colorPopup = ColorPopupView.getPopupViewAndShow(fragment,
				fragment.colorValue, fragment.colors, fragment.colorButton,
				fragment.colorIndex);
	}
}
