/*
 * Positive-button listener for the minutes-left reminder. Its onClick is empty, so the dialog just
 * closes as an AlertDialog button does by default.
 */
package com.melravan.whiteboard;

import android.content.DialogInterface;

final class ReminderDismissListener implements
		DialogInterface.OnClickListener {
	final TimeLimitHintRunnable owner;

	ReminderDismissListener(TimeLimitHintRunnable a) {
		owner = a;
	}

	@Override
	public void onClick(DialogInterface dialog, int which) {

	}
}
