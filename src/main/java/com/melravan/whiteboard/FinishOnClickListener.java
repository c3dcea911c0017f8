/*
 * Dialog button listener that finishes the held activity whichever button was pressed, without
 * setting a result.
 */
package com.melravan.whiteboard;

import android.content.DialogInterface;

final class FinishOnClickListener implements DialogInterface.OnClickListener {
	final WhiteBoardActivity20 activity;

	FinishOnClickListener(WhiteBoardActivity20 a) {
		activity = a;
	}

	@Override
	public void onClick(DialogInterface dialog, int which) {
		activity.finish();
	}
}
