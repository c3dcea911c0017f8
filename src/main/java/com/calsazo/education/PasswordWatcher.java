package com.calsazo.education;

import android.graphics.Color;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;

/**
 * Recomputes the submit button state after every edit, reading both fields, not just the one that
 * changed.
 */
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
	public final void beforeTextChanged(CharSequence paramCharSequence, int paramInt1, int paramInt2, int paramInt3) 
	{
		
	}

	@Override
	public final void afterTextChanged(Editable paramEditable)
	{
		String s1 = activity.oldPasswordInput.getText().toString();
		String s2 = activity.newPasswordInput.getText().toString();
		// Both passwords need at least 6 characters after trimming, so surrounding spaces do not
		// count toward the minimum.
		if ((!TextUtils.isEmpty(s1)) && (!TextUtils.isEmpty(s2))
				&& (s1.trim().length() >= 6)
				&& (s2.trim().length() >= 6))
		{
			activity.submitButton.setEnabled(true);
			activity.submitButton.setTextColor(activity.getResources().getColorStateList(R.color.button_enabled_text_selector));
			activity.submitButton.setBackgroundResource(R.drawable.button_enabled_bg);
			return; 
		}
		
		// Any other state greys out and disables the button, including when either field is empty.
		activity.submitButton.setTextColor(Color.rgb(143, 143, 143));
		activity.submitButton.setEnabled(false);
		activity.submitButton.setBackgroundResource(R.drawable.button_disabled_bg);
	}
}
