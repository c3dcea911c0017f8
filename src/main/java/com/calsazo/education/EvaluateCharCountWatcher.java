/*
 * Keeps the activity's countText showing how many characters commentInput holds, as a colored
 * count over a fixed 200.
 */
package com.calsazo.education;

import android.text.Editable;
import android.text.Html;
import android.text.TextWatcher;

/** 字符计数 */
final class EvaluateCharCountWatcher implements TextWatcher {
	final ExerciseEvaluateModifyActivity activity;

	EvaluateCharCountWatcher(ExerciseEvaluateModifyActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void afterTextChanged(Editable s) {
	}

	@Override
	public final void beforeTextChanged(CharSequence s, int start, int count, int after) {
	}

	@Override
	public final void onTextChanged(CharSequence s, int start, int before, int count) {
		// Reads the full length of commentInput rather than the changed range, so pasting 5
		// characters into 10 shows 15/200; only the count is colored through Html.fromHtml.
		activity.countText.setText(Html.fromHtml("<font color='#3689d5'>" + activity.commentInput.getText().toString().length() + "</font>/200"));
	}
}
