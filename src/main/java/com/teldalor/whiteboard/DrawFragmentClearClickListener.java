/*
 * Click handler that forwards every click to DrawFragment.preview.
 */
package com.teldalor.whiteboard;

import android.view.View;

/**
 * Opens the preview of the current recording.
 */
final class DrawFragmentClearClickListener implements View.OnClickListener {
	
	final DrawFragment fragment;
	
	DrawFragmentClearClickListener(DrawFragment fragment) {
		super();
		this.fragment = fragment;
	}
	
	@Override
	public void onClick(View v) {
		fragment.preview();
	}
}
