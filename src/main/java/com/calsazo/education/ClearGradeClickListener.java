/*
 * Cancels the grade dialog of PersonSetMsgActivity. Clearing gradeName makes a later confirm see
 * no choice, and the dialog closes without anything being sent.
 */
package com.calsazo.education;

import android.app.AlertDialog;
import android.view.View;

final class ClearGradeClickListener implements View.OnClickListener {
	final PersonSetMsgActivity activity;
	final AlertDialog dialog;

	ClearGradeClickListener(PersonSetMsgActivity activity, AlertDialog dialog) {
		this.activity = activity;
		this.dialog = dialog;
	}

	@Override
	public final void onClick(View v) {
		activity.gradeName = null;
		dialog.dismiss();
	}
}
