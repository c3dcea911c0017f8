/*
 * Saves the grade picked in PersonSetMsgActivity's dialog. With a non-empty gradeName it sends
 * edu_grade and edu_grade_id through AccountApi.updatePersonalInfo, and SetMsgResponseCallback
 * gets the reply. It then shows the name in gradeView, clears the choice and closes the dialog.
 * With no choice the dialog stays open and a toast prompts the user to pick a grade first.
 */
package com.calsazo.education;

import android.app.AlertDialog;
import android.view.View;
import android.widget.Toast;

import com.calsazo.education.api.AccountApi;
import com.loopj.android.http.RequestParams;

final class GradeConfirmClickListener implements View.OnClickListener {
	final PersonSetMsgActivity activity;
	final AlertDialog dialog;

	GradeConfirmClickListener(PersonSetMsgActivity activity, AlertDialog dialog) {
		this.activity = activity;
		this.dialog = dialog;
	}

	@Override
	public final void onClick(View v) {
		// "".equals(null) is false, so a null name passes the first test and is stopped by the
		// second.
		if (!"".equals(activity.gradeName) && activity.gradeName != null) {
			RequestParams params = new RequestParams();
			params.put("edu_grade", activity.gradeName);
			// The chosen grade's own id; -1 (none) while no listed grade is chosen.
			params.put("edu_grade_id", activity.gradeIndex < 0 ? "-1" : activity.gradeAdapter.items.get(activity.gradeIndex)._id);
			AccountApi accountApi = new AccountApi(activity);
			accountApi.setListener(new SetMsgResponseCallback(activity));
			accountApi.updatePersonalInfo(params);
			activity.gradeView.setText(activity.gradeName);
			// The name has already been copied into params, so clearing it here does not affect
			// the request; it only makes the next dialog start with no choice.
			activity.gradeName = null;
			dialog.dismiss();
		}
		else
			Toast.makeText(activity, "选择年级后点击确定～！", 3000).show();
	}
}
