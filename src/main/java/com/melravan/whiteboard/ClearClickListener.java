/*
 * Click listener that passes each tap to DrawFragment2.clearBoard for the fragment it was built
 * with.
 */
package com.melravan.whiteboard;

import android.view.View;

final class ClearClickListener implements View.OnClickListener {
	final DrawFragment2 fragment;

	ClearClickListener(DrawFragment2 frag) {
		fragment = frag;
	}

	@Override
	public void onClick(View v) {
		DrawFragment2.clearBoard(fragment);
	}
}
