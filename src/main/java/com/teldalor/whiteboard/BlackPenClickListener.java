/*
 * Selects the black pen: its button shows the pressed image, the other three tool buttons show
 * normal, and the canvas paint color changes.
 */
package com.teldalor.whiteboard;

import android.view.View;

final class BlackPenClickListener  implements View.OnClickListener {
	
	final DrawFragment fragment;
	
	BlackPenClickListener(DrawFragment fragment) {
		super();
		this.fragment = fragment;
	}
	
	@Override
	public void onClick(View v) {
		// All four buttons are reset so that only one tool ever appears pressed.
		fragment.blackPenButton.setImageResource(R.drawable.black_press);
		fragment.bluePenButton.setImageResource(R.drawable.blue_normal);
		fragment.redPenButton.setImageResource(R.drawable.red_normal);
		fragment.eraserButton.setImageResource(R.drawable.eraser_normal);
		fragment.canvas.changePaint(0xFF333333);
	}
	
}
