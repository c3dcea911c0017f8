/*
 * Enables the password-change submit button only while both the old and new password fields hold
 * at least six characters after trimming, and otherwise greys it out. It runs after every text
 * change and reads both fields from the activity, so the result is the same whichever field
 * changed.
 */
package com.calsazo.education;

import android.graphics.Color;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;

final class PasswordWatcher implements TextWatcher {
	final ChangePwdActivity activity;
	PasswordWatcher(ChangePwdActivity activity)
	{
		this.activity = activity;
	}

	@Override
	public final void onTextChanged(CharSequence s, int start, int before,int count) {
		
	}

	@Override
	public final void beforeTextChanged(CharSequence s, int start, int count, int after) 
	{
		
	}

	@Override
	public final void afterTextChanged(Editable editable)
	{
		String oldPassword = activity.oldPasswordInput.getText().toString();
		String newPassword = activity.newPasswordInput.getText().toString();
		// Example: old "abc123" with new "  12345 " fails, because the trimmed new value has only
		// 5 characters.
		if ((!TextUtils.isEmpty(oldPassword)) && (!TextUtils.isEmpty(newPassword))
				&& (oldPassword.trim().length() >= 6)
				&& (newPassword.trim().length() >= 6))
		{
			activity.submitButton.setEnabled(true);
			activity.submitButton.setTextColor(activity.getResources().getColorStateList(R.color.button_enabled_text_selector));
			activity.submitButton.setBackgroundResource(R.drawable.button_enabled_bg);
			return; 
		}
		
		// Any failing field, including one holding only spaces, gives the disabled style.
		activity.submitButton.setTextColor(Color.rgb(143, 143, 143));
		activity.submitButton.setEnabled(false);
		activity.submitButton.setBackgroundResource(R.drawable.button_disabled_bg);
	}
}
