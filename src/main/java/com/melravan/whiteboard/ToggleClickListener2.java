/*
 * Click listener that passes each tap to DrawFragment2.onToggleClick for its fragment.
 */
package com.melravan.whiteboard;

import android.view.View;

final class ToggleClickListener2 implements View.OnClickListener {
	final DrawFragment2 fragment;

	ToggleClickListener2(DrawFragment2 frag) {
		fragment = frag;
	}

	@Override
	public void onClick(View v) {
		DrawFragment2.onToggleClick(fragment);
	}
}
