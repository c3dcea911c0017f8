/*
 * Keeps PersonSetMsgActivity's submit button in step with loginNameEdit. On every text change the
 * field is read again. Any text makes the button clickable, with the active colour selector and
 * background. An empty field makes it unclickable, with the line colour and a grey round
 * background. The before and after hooks do nothing.
 */
package com.calsazo.education;

import android.content.res.ColorStateList;
import android.text.Editable;
import android.text.TextWatcher;

final class SubmitButtonWatcher implements TextWatcher {
	final PersonSetMsgActivity activity;

	SubmitButtonWatcher(PersonSetMsgActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void onTextChanged(CharSequence s, int start, int before, int count) {

		// It reads loginNameEdit rather than s, so the button follows that field whichever field
		// fired the change.
		if (activity.loginNameEdit.getText().toString().length() > 0) {
			activity.submitButton.setClickable(true);
			ColorStateList color = activity.getResources().getColorStateList(R.color.quize_state_btn_text_selector);
			activity.submitButton.setTextColor(color);
			activity.submitButton.setBackgroundResource(R.drawable.reg_btn_selector_online);
			
		} else {
			activity.submitButton.setClickable(false);
			activity.submitButton.setTextColor(activity.getResources().getColor(R.color.line_color));
			activity.submitButton.setBackgroundResource(R.drawable.round_button_gray);
		}
	}

	@Override
	public final void afterTextChanged(Editable s)
	{

	}

	@Override
	public final void beforeTextChanged(CharSequence s, int start, int count, int after)
	{

	}
}
