/*
 * Dialog button handler that finishes the activity hosting its DrawFragment.
 */
package com.teldalor.whiteboard;

import android.content.DialogInterface;

final class ExitDialogFinishListener implements DialogInterface.OnClickListener {
	
	final DrawFragment fragment;
	
	ExitDialogFinishListener(DrawFragment fragment) {
		super();
		this.fragment = fragment;
	}
	
	@Override
	public void onClick(DialogInterface dialog, int which) {
		// getActivity returns null once the fragment is detached, so this depends on the click
		// arriving while it is attached.
		fragment.getActivity().finish();
	}
}
