/*
 * Dialog button handler that closes the activity hosting its DrawFragment.
 */
package com.teldalor.whiteboard;

import android.content.DialogInterface;

final class LeaveDialogFinishListener implements DialogInterface.OnClickListener {
	
	final DrawFragment fragment;
	
	LeaveDialogFinishListener(DrawFragment fragment) {
		super();
		this.fragment = fragment;
	}
	
	@Override
	public void onClick(DialogInterface dialog, int which) {
		// Needs the fragment to be attached, since getActivity is null otherwise.
		fragment.getActivity().finish();
	}
}
