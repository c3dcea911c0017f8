/*
 * Dialog button handler that does nothing; an AlertDialog button still closes the dialog on its
 * own.
 */
package com.teldalor.whiteboard;

import android.content.DialogInterface;

final class CancelDialogListener implements DialogInterface.OnClickListener {

	final DrawFragment fragment;
	
	CancelDialogListener(DrawFragment fragment) {
		super();
		this.fragment = fragment;
	}
	
	@Override
	public void onClick(DialogInterface dialog, int which) {
		// Do nothing
	}
	
}
