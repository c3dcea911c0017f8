/*
 * Selects the red pen: its button becomes pressed, the other tool buttons become normal, and the
 * canvas color changes.
 */
package com.teldalor.whiteboard;

import android.view.View;

final class RedPenClickListener  implements View.OnClickListener {
	
	final DrawFragment fragment;
	
	RedPenClickListener(DrawFragment fragment) {
		super();
		this.fragment = fragment;
	}
	
	@Override
	public void onClick(View v) {
		// All four buttons are set each time, so the previous selection is always cleared.
		fragment.redPenButton.setImageResource(R.drawable.red_press);
		fragment.bluePenButton.setImageResource(R.drawable.blue_normal);
		fragment.blackPenButton.setImageResource(R.drawable.black_normal);
		fragment.eraserButton.setImageResource(R.drawable.eraser_normal);
		fragment.canvas.changePaint(0xFFFC6363);
	}
	
}
