/*
 * Dialog button handler that finishes its WhiteBoardActivity directly, without going through a
 * fragment.
 */
package com.teldalor.whiteboard;

import android.content.DialogInterface;

final class FinishActivityListener implements DialogInterface.OnClickListener {
	
	final WhiteBoardActivity activity;
	
	FinishActivityListener(WhiteBoardActivity activity) {
		super();
		this.activity = activity;
	}
	
	@Override
	public void onClick(DialogInterface dialog, int which) {
		activity.finish();
	}
}
