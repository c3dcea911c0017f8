/*
 * Click handler that asks its DrawFragment to show the cancel-record dialog.
 */
package com.teldalor.whiteboard;

import android.view.View;

final class DrawFragmentUndoClickListener implements View.OnClickListener {
	
	final DrawFragment fragment;
	
	DrawFragmentUndoClickListener(DrawFragment fragment) {
		super();
		this.fragment = fragment;
	}
	
	@Override
	public void onClick(View v) {
		fragment.showCancelRecordDialog();
	}
}
