/*
 * Dialog button handler that does nothing; the dialog closes through the default button behaviour.
 */
package com.teldalor.whiteboard;

import android.content.DialogInterface;

final class EmptyDialogListener implements DialogInterface.OnClickListener {

	final DrawFragment fragment;
	
	EmptyDialogListener(DrawFragment fragment) {
		super();
		this.fragment = fragment;
	}
	
	@Override
	public void onClick(DialogInterface dialog, int which) {
		// Does nothing
	}
	
}
