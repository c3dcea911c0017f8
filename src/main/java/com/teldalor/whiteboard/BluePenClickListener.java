/*
 * Selects the blue pen by marking its button pressed, the other three tool buttons normal, and
 * switching the canvas paint color.
 */
package com.teldalor.whiteboard;

import android.view.View;

final class BluePenClickListener  implements View.OnClickListener {
	
	final DrawFragment fragment;
	
	BluePenClickListener(DrawFragment fragment) {
		super();
		this.fragment = fragment;
	}
	
	@Override
	public void onClick(View v) {
		// Every tool button is updated, so the previously pressed one is cleared whichever it was.
		fragment.bluePenButton.setImageResource(R.drawable.blue_press);
		fragment.blackPenButton.setImageResource(R.drawable.black_normal);
		fragment.redPenButton.setImageResource(R.drawable.red_normal);
		fragment.eraserButton.setImageResource(R.drawable.eraser_normal);
		fragment.canvas.changePaint(0xFF73C2FE);
	}
	
}
