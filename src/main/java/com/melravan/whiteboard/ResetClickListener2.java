/*
 * Click listener that passes each tap to DrawFragment2.onResetClick for its fragment.
 */
package com.melravan.whiteboard;

import android.view.View;

final class ResetClickListener2 implements View.OnClickListener {
	final DrawFragment2 fragment;

	ResetClickListener2(DrawFragment2 frag) {
		fragment = frag;
	}

	@Override
	public void onClick(View v) {
		DrawFragment2.onResetClick(fragment);
	}
}
