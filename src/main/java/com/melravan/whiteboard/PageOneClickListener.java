/*
 * Click listener that puts the fragment into mode 1 through setMode.
 */
package com.melravan.whiteboard;

import android.view.View;

final class PageOneClickListener implements View.OnClickListener {

	final DrawFragment2 fragment;

	PageOneClickListener(DrawFragment2 frag) {
		fragment = frag;
	}

	@Override
	public void onClick(View v) {
		fragment.setMode(1);
	}

}
