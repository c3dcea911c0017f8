/*
 * Selects the eraser: its button shows pressed, the three pen buttons show normal, and the canvas
 * paints with the eraser color.
 */
package com.teldalor.whiteboard;

import android.view.View;

final class EraserClickListener  implements View.OnClickListener {
	
	final DrawFragment fragment;
	
	EraserClickListener(DrawFragment fragment) {
		super();
		this.fragment = fragment;
	}
	
	@Override
	public void onClick(View v) {
		// Resetting all pens keeps exactly one tool marked pressed.
		fragment.eraserButton.setImageResource(R.drawable.eraser_press);
		fragment.bluePenButton.setImageResource(R.drawable.blue_normal);
		fragment.redPenButton.setImageResource(R.drawable.red_normal);
		fragment.blackPenButton.setImageResource(R.drawable.black_normal);
		fragment.canvas.changePaint(0xFFF7F7F7);
	}
	
	
	
}
