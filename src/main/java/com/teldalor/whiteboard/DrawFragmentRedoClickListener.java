/*
 * Click handler that forwards every click to DrawFragment.upload.
 */
package com.teldalor.whiteboard;

import android.view.View;

/**
 * Checks the recorded files and uploads them.
 */
final class DrawFragmentRedoClickListener implements View.OnClickListener {
	
	final DrawFragment fragment;
	
	DrawFragmentRedoClickListener(DrawFragment fragment) {
		super();
		this.fragment = fragment;
	}
	
	@Override
	public void onClick(View v) {
		fragment.upload();
	}
}
